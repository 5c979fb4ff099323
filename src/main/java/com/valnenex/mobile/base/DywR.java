/*
 * Resolves Android resource ids at run time by name and keeps them in static int fields, grouped
 * into nested classes by resource type in the same shape as a generated R class. init takes a
 * Context, looks up each name with Resources.getIdentifier against that Context's package, and
 * stores the result in the matching field; callers then read fields such as DywR.layout.dyw_cash.
 * Until init has run, each field still holds Java's default of 0, so init must be called before
 * any of them is read. The styleable class builds an attribute array from the attr fields, and
 * init also writes those attr ids into it by index, so the array holds the resolved ids whichever
 * of the two runs first.
 */
package com.valnenex.mobile.base;

import android.content.Context;
import android.content.res.Resources;

/**
 * All members are static, so there is one shared set of ids per loaded class: one init call fills
 * it for every reader, and a later call with another Context overwrites the same fields in place.
 */
public final class DywR {
    /**
     * Resource type names, as written between "@" and "/" in a resource reference. getIdentifier
     * needs the type as well as the name because one name may exist under several types, as
     * dyw_network_error does here under both string and layout, and each pair resolves to its own
     * id. These fields are static but not final, so every lookup in init reads whatever value they
     * hold at that moment.
     */
    private static String stringType = "string";
    private static String styleType = "style";
    private static String animType = "anim";
    private static String colorType = "color";
    private static String dimenType = "dimen";
    private static String drawableType = "drawable";
    private static String layoutType = "layout";
    private static String idType = "id";
    private static String attrType = "attr";
    /**
     * The type name "array" covers string-array and integer-array resources in a by-name lookup.
     */
    private static String stringArrayType = "array";

    /**
     * Fills the nested classes' fields from the resources of the given Context. context must not
     * be null: calling getResources on null throws NullPointerException before any field is
     * written. A name the package does not define makes getIdentifier return 0, and that 0 is
     * stored without any error here; the failure only shows later, when the 0 is handed to a call
     * that needs a real id. Calling init again repeats every lookup and overwrites the fields,
     * giving the same values for the same package.
     */
    public static void init(Context context) {
        // Resources follows the Context's current configuration, but resource ids do not change
        // with configuration, so the stored values stay valid after a rotation or a locale change.
        Resources resource = context.getResources();
        // The package name decides where names are searched. A Context of a different package
        // would resolve the same names against that package's resources and store its ids instead.
        String packName = context.getPackageName();
        // Each line pairs a field with the name and type it is looked up by. A by-name lookup
        // costs far more than a field read, so resolving each name once here and caching the int
        // lets later code use plain field reads.
        string.dyw_img_desc = resource.getIdentifier("dyw_img_desc", stringType, packName);
        string.dyw_network_error = resource.getIdentifier("dyw_network_error", stringType, packName);
        string.dyw_input_form_error = resource.getIdentifier("dyw_input_form_error", stringType, packName);
        string.dyw_is_logining = resource.getIdentifier("dyw_is_logining", stringType, packName);
        string.dyw_register_success = resource.getIdentifier("dyw_register_success", stringType, packName);
        string.dyw_is_registering = resource.getIdentifier("dyw_is_registering", stringType, packName);
        string.dyw_error_parameters = resource.getIdentifier("dyw_error_parameters", stringType, packName);
        string.dyw_password_null = resource.getIdentifier("dyw_password_null", stringType, packName);
        string.dyw_grAcount_check = resource.getIdentifier("dyw_grAcount_check", stringType, packName);
        string.dyw_error_input = resource.getIdentifier("dyw_error_input", stringType, packName);
        string.dyw_progress_wait = resource.getIdentifier("dyw_progress_wait", stringType, packName);
        string.dyw_fcm_title = resource.getIdentifier("dyw_fcm_title", stringType, packName);
        string.dyw_changepwd_title = resource.getIdentifier("dyw_changepwd_title", stringType, packName);
        string.dyw_personal_center_bindphone = resource.getIdentifier("dyw_personal_center_bindphone", stringType, packName);
        string.dyw_phoneandqq = resource.getIdentifier("dyw_phoneandqq", stringType, packName);
        string.dyw_show_cancel = resource.getIdentifier("dyw_show_cancel", stringType, packName);
        string.dyw_show_ensure = resource.getIdentifier("dyw_show_ensure", stringType, packName);
        string.dyw_title_back = resource.getIdentifier("dyw_title_back", stringType, packName);
        string.dyw_title_help = resource.getIdentifier("dyw_title_help", stringType, packName);
        string.dyw_title_exit = resource.getIdentifier("dyw_title_exit", stringType, packName);
        string.dyw_important_update = resource.getIdentifier("dyw_important_update", stringType, packName);
        string.dyw_version_force_normal_2 = resource.getIdentifier("dyw_version_force_normal_2", stringType, packName);
        string.dyw_version_force_normal = resource.getIdentifier("dyw_version_force_normal", stringType, packName);
        string.dyw_version_intro_normal_2 = resource.getIdentifier("dyw_version_intro_normal_2", stringType, packName);
        string.dyw_version_intro_normal = resource.getIdentifier("dyw_version_intro_normal", stringType, packName);
        string.dyw_update_tip = resource.getIdentifier("dyw_update_tip", stringType, packName);
        string.dyw_update_now = resource.getIdentifier("dyw_update_now", stringType, packName);
        string.dyw_cancel = resource.getIdentifier("dyw_cancel", stringType, packName);
        string.dyw_app_download_progress_1 = resource.getIdentifier("dyw_app_download_progress_1", stringType, packName);
        string.dyw_app_download_progress_2 = resource.getIdentifier("dyw_app_download_progress_2", stringType, packName);
        string.dyw_app_download_progress_3 = resource.getIdentifier("dyw_app_download_progress_3", stringType, packName);
        string.dyw_version_update_download_percent = resource.getIdentifier("dyw_version_update_download_percent", stringType, packName);
        string.dyw_downapp_finish_instant = resource.getIdentifier("dyw_downapp_finish_instant", stringType, packName);
        string.dyw_downapp_install_confirm_title = resource.getIdentifier("dyw_downapp_install_confirm_title", stringType, packName);
        string.dyw_instant = resource.getIdentifier("dyw_instant", stringType, packName);
        string.dyw_version_update_loaded = resource.getIdentifier("dyw_version_update_loaded", stringType, packName);
        string.dyw_version_update_loading = resource.getIdentifier("dyw_version_update_loading", stringType, packName);
        string.dyw_version_download_progress = resource.getIdentifier("dyw_version_download_progress", stringType, packName);
        string.dyw_version_download_progress_2 = resource.getIdentifier("dyw_version_download_progress_2", stringType, packName);
        string.dyw_operation_frequently = resource.getIdentifier("dyw_operation_frequently", stringType, packName);
        string.dyw_personal_center_bindphone_no = resource.getIdentifier("dyw_personal_center_bindphone_no", stringType, packName);
        // app_name has no dyw_ prefix but follows the same rule: it resolves to whatever string
        // named app_name the package of the given Context defines.
        string.app_name = resource.getIdentifier("app_name", stringType, packName);
        string.dyw_network_none = resource.getIdentifier("dyw_network_none", stringType, packName);
        string.dyw_network_wifi = resource.getIdentifier("dyw_network_wifi", stringType, packName);
        string.dyw_network_2g = resource.getIdentifier("dyw_network_2g", stringType, packName);
        string.dyw_network_3g = resource.getIdentifier("dyw_network_3g", stringType, packName);
        string.dyw_network_4g = resource.getIdentifier("dyw_network_4g", stringType, packName);
        string.dyw_network_mobile = resource.getIdentifier("dyw_network_mobile", stringType, packName);
        // Styles are matched by the exact name string, so a style renamed in its XML no longer
        // matches and its field is left at 0.
        style.dyw_AppTheme = resource.getIdentifier("dyw_AppTheme", styleType, packName);
        style.dyw_LoginDialog = resource.getIdentifier("dyw_LoginDialog", styleType, packName);
        style.dyw_LoginDialog_red = resource.getIdentifier("dyw_LoginDialog_red", styleType, packName);
        style.dyw_TipDialog = resource.getIdentifier("dyw_TipDialog", styleType, packName);
        style.dyw_PayDialog_ysdk = resource.getIdentifier("dyw_PayDialog_ysdk", styleType, packName);
        style.dyw_PayDialog_vivo = resource.getIdentifier("dyw_PayDialog_vivo", styleType, packName);
        style.dyw_dialogWindowAnim = resource.getIdentifier("dyw_dialogWindowAnim", styleType, packName);
        style.dyw_login_input_area = resource.getIdentifier("dyw_login_input_area", styleType, packName);
        style.dyw_pay_outer_area = resource.getIdentifier("dyw_pay_outer_area", styleType, packName);
        style.dyw_pay_inner_area = resource.getIdentifier("dyw_pay_inner_area", styleType, packName);
        style.dyw_pay_choice_view_style = resource.getIdentifier("dyw_pay_choice_view_style", styleType, packName);
        style.dyw_title_text_style = resource.getIdentifier("dyw_title_text_style", styleType, packName);
        style.dyw_title_btn_text_style = resource.getIdentifier("dyw_title_btn_text_style", styleType, packName);
        style.dyw_content_text_style = resource.getIdentifier("dyw_content_text_style", styleType, packName);
        style.dyw_pay_text_clause = resource.getIdentifier("dyw_pay_text_clause", styleType, packName);
        style.dyw_pay_text_yellow = resource.getIdentifier("dyw_pay_text_yellow", styleType, packName);
        style.dyw_pay_text_yellow_more = resource.getIdentifier("dyw_pay_text_yellow_more", styleType, packName);
        style.dyw_option_edittext_style = resource.getIdentifier("dyw_option_edittext_style", styleType, packName);
        style.dyw_option_textview_style = resource.getIdentifier("dyw_option_textview_style", styleType, packName);
        style.dyw_option_margin_style = resource.getIdentifier("dyw_option_margin_style", styleType, packName);
        style.dyw_option_item_margin_style = resource.getIdentifier("dyw_option_item_margin_style", styleType, packName);
        style.dyw_popwindow_anim_style = resource.getIdentifier("dyw_popwindow_anim_style", styleType, packName);
        // Animation resource id, which can be handed to an animation loader such as
        // AnimationUtils.loadAnimation once it is non-zero.
        anim.dyw_login_anim = resource.getIdentifier("dyw_login_anim", animType, packName);
        // Color ids, not color values: a caller still needs a Context or Resources color call to
        // turn dyw_white into an ARGB int. color.dyw_black and layout.dyw_black are separate
        // lookups under different types and hold different ids.
        color.dyw_white = resource.getIdentifier("dyw_white", colorType, packName);
        color.dyw_black = resource.getIdentifier("dyw_black", colorType, packName);
        color.dyw_progress_text = resource.getIdentifier("dyw_progress_text", colorType, packName);
        // Dimension ids, not sizes. Converting one to pixels takes a further Resources call such
        // as getDimensionPixelSize, which applies the device density at the moment of that call.
        dimen.dyw_margin_size = resource.getIdentifier("dyw_margin_size", dimenType, packName);
        dimen.dyw_option_item_marginLeft = resource.getIdentifier("dyw_option_item_marginLeft", dimenType, packName);
        dimen.dyw_register_agreement_text_size = resource.getIdentifier("dyw_register_agreement_text_size", dimenType, packName);
        dimen.dyw_portrait_add_text_size = resource.getIdentifier("dyw_portrait_add_text_size", dimenType, packName);
        dimen.dyw_option_margin_top = resource.getIdentifier("dyw_option_margin_top", dimenType, packName);
        dimen.dyw_pay_tip_text_size = resource.getIdentifier("dyw_pay_tip_text_size", dimenType, packName);
        dimen.dyw_platform_image_size = resource.getIdentifier("dyw_platform_image_size", dimenType, packName);
        dimen.dyw_20 = resource.getIdentifier("dyw_20", dimenType, packName);
        // Drawable lookups match only by type and name, so each resolves whatever drawable
        // resource carries the name, whether a bitmap or an XML drawable such as a selector.
        drawable.dyw_pay_select_true_vivo = resource.getIdentifier("dyw_pay_select_true_vivo", drawableType, packName);
        drawable.dyw_pay_select_false_vivo = resource.getIdentifier("dyw_pay_select_false_vivo", drawableType, packName);
        drawable.dyw_pay_select_true_oppo = resource.getIdentifier("dyw_pay_select_true_oppo", drawableType, packName);
        drawable.dyw_pay_select_false_oppo = resource.getIdentifier("dyw_pay_select_false_oppo", drawableType, packName);
        drawable.dyw_pay_select_true_huawei = resource.getIdentifier("dyw_pay_select_true_huawei", drawableType, packName);
        drawable.dyw_pay_select_false_huawei = resource.getIdentifier("dyw_pay_select_false_huawei", drawableType, packName);
        drawable.dyw_xiaomi_pay_select_background = resource.getIdentifier("dyw_xiaomi_pay_select_background", drawableType, packName);
        drawable.dyw_xiaomi_pay_unselected_background = resource.getIdentifier("dyw_xiaomi_pay_unselected_background", drawableType, packName);
        drawable.dyw_progress_black = resource.getIdentifier("dyw_progress_black", drawableType, packName);
        drawable.dyw_progress_black_ring = resource.getIdentifier("dyw_progress_black_ring", drawableType, packName);
        drawable.dyw_toolbar_normalbtn_right = resource.getIdentifier("dyw_toolbar_normalbtn_right", drawableType, packName);
        drawable.dyw_toolbar_normalbtn_left = resource.getIdentifier("dyw_toolbar_normalbtn_left", drawableType, packName);
        drawable.dyw_toolbar_normalbtn = resource.getIdentifier("dyw_toolbar_normalbtn", drawableType, packName);
        drawable.dyw_msg_notice = resource.getIdentifier("dyw_msg_notice", drawableType, packName);
        drawable.dyw_msg_notice_already = resource.getIdentifier("dyw_msg_notice_already", drawableType, packName);
        drawable.floatview_msg = resource.getIdentifier("floatview_msg", drawableType, packName);
        drawable.dyw_floatview_msg_check = resource.getIdentifier("dyw_floatview_msg_check", drawableType, packName);
        drawable.homepage_check = resource.getIdentifier("homepage_check", drawableType, packName);
        drawable.msg_check = resource.getIdentifier("msg_check", drawableType, packName);
        drawable.dyw_already_gotomsg = resource.getIdentifier("dyw_already_gotomsg", drawableType, packName);
        drawable.dyw_gotomsg = resource.getIdentifier("dyw_gotomsg", drawableType, packName);
        drawable.dyw_game_error_bg = resource.getIdentifier("dyw_game_error_bg", drawableType, packName);
        drawable.dyw_game_face = resource.getIdentifier("dyw_game_face", drawableType, packName);
        drawable.dyw_input_bg = resource.getIdentifier("dyw_input_bg", drawableType, packName);
        drawable.dyw_login_dropdown_icon = resource.getIdentifier("dyw_login_dropdown_icon", drawableType, packName);
        drawable.dyw_login_to_register_selector = resource.getIdentifier("dyw_login_to_register_selector", drawableType, packName);
        drawable.dyw_progress_large = resource.getIdentifier("dyw_progress_large", drawableType, packName);
        drawable.dyw_history_dropdown_select = resource.getIdentifier("dyw_history_dropdown_select", drawableType, packName);
        drawable.dyw_history_dropdown_user = resource.getIdentifier("dyw_history_dropdown_user", drawableType, packName);
        drawable.dyw_login_bg = resource.getIdentifier("dyw_login_bg", drawableType, packName);
        drawable.dyw_login_logo = resource.getIdentifier("dyw_login_logo", drawableType, packName);
        drawable.dyw_login_logo_tab = resource.getIdentifier("dyw_login_logo_tab", drawableType, packName);
        drawable.dyw_login_remote = resource.getIdentifier("dyw_login_remote", drawableType, packName);
        drawable.dyw_pay_content_bg = resource.getIdentifier("dyw_pay_content_bg", drawableType, packName);
        drawable.dyw_login_default_del = resource.getIdentifier("dyw_login_default_del", drawableType, packName);
        drawable.dyw_progressdialog_bg = resource.getIdentifier("dyw_progressdialog_bg", drawableType, packName);
        drawable.dyw_progressdialog_icon = resource.getIdentifier("dyw_progressdialog_icon", drawableType, packName);
        drawable.dyw_bbs_logo = resource.getIdentifier("dyw_bbs_logo", drawableType, packName);
        drawable.dyw_password = resource.getIdentifier("dyw_password", drawableType, packName);
        drawable.dyw_pop_back = resource.getIdentifier("dyw_pop_back", drawableType, packName);
        drawable.dyw_alipay_land = resource.getIdentifier("dyw_alipay_land", drawableType, packName);
        drawable.dyw_alipay_port = resource.getIdentifier("dyw_alipay_port", drawableType, packName);
        drawable.dyw_demo_u16_original = resource.getIdentifier("dyw_demo_u16_original", drawableType, packName);
        drawable.dyw_checkbox_true = resource.getIdentifier("dyw_checkbox_true", drawableType, packName);
        drawable.dyw_checkbox_false = resource.getIdentifier("dyw_checkbox_false", drawableType, packName);
        drawable.dyw_checkbox_autologin = resource.getIdentifier("dyw_checkbox_autologin", drawableType, packName);
        // Layout ids for inflation. layout.dyw_network_error shares its name with
        // string.dyw_network_error, and layout.dyw_version_update shares its name with
        // id.dyw_version_update. Each field still gets the id for its own type, because the type
        // string differs.
        layout.dyw_network_error = resource.getIdentifier("dyw_network_error", layoutType, packName);
        layout.dyw_pay_intercept = resource.getIdentifier("dyw_pay_intercept", layoutType, packName);
        layout.dyw_pay_intercept_ysdk = resource.getIdentifier("dyw_pay_intercept_ysdk", layoutType, packName);
        layout.dyw_progressdialog = resource.getIdentifier("dyw_progressdialog", layoutType, packName);
        layout.dyw_title_bar = resource.getIdentifier("dyw_title_bar", layoutType, packName);
        layout.dyw_version_update = resource.getIdentifier("dyw_version_update", layoutType, packName);
        layout.dyw_online_service = resource.getIdentifier("dyw_online_service", layoutType, packName);
        layout.dyw_service_floatwindow = resource.getIdentifier("dyw_service_floatwindow", layoutType, packName);
        layout.dyw_gamenotice = resource.getIdentifier("dyw_gamenotice", layoutType, packName);
        layout.dyw_web_recharge = resource.getIdentifier("dyw_web_recharge", layoutType, packName);
        layout.dyw_exit_fragment = resource.getIdentifier("dyw_exit_fragment", layoutType, packName);
        layout.dyw_tip_dialogfragment = resource.getIdentifier("dyw_tip_dialogfragment", layoutType, packName);
        layout.dyw_bindingphone = resource.getIdentifier("dyw_bindingphone", layoutType, packName);
        layout.dyw_black = resource.getIdentifier("dyw_black", layoutType, packName);
        layout.dyw_pay_frame_valnenex = resource.getIdentifier("dyw_pay_frame_valnenex", layoutType, packName);
        layout.dyw_cash = resource.getIdentifier("dyw_cash", layoutType, packName);
        // View ids, as declared with "@+id/" in layout XML. A value found here matches only views
        // whose XML uses the same id name.
        id.dyw_online_service = resource.getIdentifier("dyw_online_service", idType, packName);
        id.dyw_dialog_title_bar_button_left = resource.getIdentifier("dyw_dialog_title_bar_button_left", idType, packName);
        id.dyw_dialog_title_bar_button_right = resource.getIdentifier("dyw_dialog_title_bar_button_right", idType, packName);
        id.dyw_dialog_title_bar_button = resource.getIdentifier("dyw_dialog_title_bar_button", idType, packName);
        id.dyw_valnenex_dialog_title_bar_titletext = resource.getIdentifier("dyw_valnenex_dialog_title_bar_titletext", idType, packName);
        id.dyw_valnenex_dialog_title_bar_button_close = resource.getIdentifier("dyw_valnenex_dialog_title_bar_button_close", idType, packName);
        id.dyw_webview_online_service = resource.getIdentifier("dyw_webview_online_service", idType, packName);
        id.dyw_online_close_btn = resource.getIdentifier("dyw_online_close_btn", idType, packName);
        id.dyw_topbar = resource.getIdentifier("dyw_topbar", idType, packName);
        id.dyw_titlepanel = resource.getIdentifier("dyw_titlepanel", idType, packName);
        id.dyw_content = resource.getIdentifier("dyw_content", idType, packName);
        id.dyw_webview_title_bar = resource.getIdentifier("dyw_webview_title_bar", idType, packName);
        id.dyw_game_main = resource.getIdentifier("dyw_game_main", idType, packName);
        id.dyw_web_load_progress = resource.getIdentifier("dyw_web_load_progress", idType, packName);
        id.dyw_game_error_layout = resource.getIdentifier("dyw_game_error_layout", idType, packName);
        id.dyw_error_image = resource.getIdentifier("dyw_error_image", idType, packName);
        id.dyw_error_desc = resource.getIdentifier("dyw_error_desc", idType, packName);
        id.img_floatwindows = resource.getIdentifier("img_floatwindows", idType, packName);
        id.dyw_web_recharge_layout = resource.getIdentifier("dyw_web_recharge_layout", idType, packName);
        id.dyw_web_recharge_close = resource.getIdentifier("dyw_web_recharge_close", idType, packName);
        // Here the field name and the looked-up name differ: id.dyw_pay_intercept_okButtom holds
        // the id of the resource named dyw_pay_intercept_ok. Renaming either the field or the XML
        // id must keep this string in step.
        id.dyw_pay_intercept_okButtom = resource.getIdentifier("dyw_pay_intercept_ok", idType, packName);
        id.dyw_pay_intercept_msg = resource.getIdentifier("dyw_pay_intercept_msg", idType, packName);
        id.dyw_title_bar_button_left = resource.getIdentifier("dyw_title_bar_button_left", idType, packName);
        id.dyw_title_bar_title = resource.getIdentifier("dyw_title_bar_title", idType, packName);
        id.dyw_title_bar_progressbar = resource.getIdentifier("dyw_title_bar_progressbar", idType, packName);
        id.dyw_title_left_btn_id = resource.getIdentifier("dyw_title_left_btn_id", idType, packName);
        id.dyw_title_progress_bar_id = resource.getIdentifier("dyw_title_progress_bar_id", idType, packName);
        id.dyw_title_right_btn_id = resource.getIdentifier("dyw_title_right_btn_id", idType, packName);
        id.dyw_title_txt_id = resource.getIdentifier("dyw_title_txt_id", idType, packName);
        id.dyw_webview_goForward = resource.getIdentifier("dyw_webview_goForward", idType, packName);
        id.dyw_webview_goBack = resource.getIdentifier("dyw_webview_goBack", idType, packName);
        id.dyw_webview_control = resource.getIdentifier("dyw_webview_control", idType, packName);
        id.dyw_frame_service_tel = resource.getIdentifier("dyw_frame_service_tel", idType, packName);
        id.dyw_webview_layout = resource.getIdentifier("dyw_webview_layout", idType, packName);
        id.dyw_title = resource.getIdentifier("dyw_title", idType, packName);
        id.dyw_version_update = resource.getIdentifier("dyw_version_update", idType, packName);
        id.dyw_progress_tip = resource.getIdentifier("dyw_progress_tip", idType, packName);
        id.dyw_time = resource.getIdentifier("dyw_time", idType, packName);
        id.dyw_img_gamenotife = resource.getIdentifier("dyw_img_gamenotife", idType, packName);
        id.dyw_img_closegamenotice = resource.getIdentifier("dyw_img_closegamenotice", idType, packName);
        id.dyw_tv_notify_percentum = resource.getIdentifier("dyw_tv_notify_percentum", idType, packName);
        id.dyw_pb_notify = resource.getIdentifier("dyw_pb_notify", idType, packName);
        id.dyw_tv_notify_apkname = resource.getIdentifier("dyw_tv_notify_apkname", idType, packName);
        id.dyw_tv_notify_apklength = resource.getIdentifier("dyw_tv_notify_apklength", idType, packName);
        id.dyw_tv_notify_speed = resource.getIdentifier("dyw_tv_notify_speed", idType, packName);
        id.dyw_img_notify_gameicon = resource.getIdentifier("dyw_img_notify_gameicon", idType, packName);
        id.dyw_web_recharge = resource.getIdentifier("dyw_web_recharge", idType, packName);
        id.dyw_webview_alipay_hint = resource.getIdentifier("dyw_webview_alipay_hint", idType, packName);
        id.dyw_contorl_center_promtlayout = resource.getIdentifier("dyw_contorl_center_promtlayout", idType, packName);
        id.dyw_contorl_center_inputlayout = resource.getIdentifier("dyw_contorl_center_inputlayout", idType, packName);
        id.dyw_contorl_center_clauselayout = resource.getIdentifier("dyw_contorl_center_clauselayout", idType, packName);
        id.dyw_contorl_center_buttomlayout = resource.getIdentifier("dyw_contorl_center_buttomlayout", idType, packName);
        id.dyw_titlebar = resource.getIdentifier("dyw_titlebar", idType, packName);
        id.dyw_exit_sure = resource.getIdentifier("dyw_exit_sure", idType, packName);
        id.dyw_exit_cencal = resource.getIdentifier("dyw_exit_cencal", idType, packName);
        id.dyw_bindingphone_phone_edit = resource.getIdentifier("dyw_bindingphone_phone_edit", idType, packName);
        id.dyw_bindingphone_code_edit = resource.getIdentifier("dyw_bindingphone_code_edit", idType, packName);
        id.dyw_bindingphone_phone_Btn = resource.getIdentifier("dyw_bindingphone_phone_Btn", idType, packName);
        id.dyw_bindingphone_code_btn = resource.getIdentifier("dyw_bindingphone_code_btn", idType, packName);
        id.dyw_pay_valnenex_layout_wechat = resource.getIdentifier("dyw_pay_valnenex_layout_wechat", idType, packName);
        id.dyw_pay_valnenex_layout_alipay = resource.getIdentifier("dyw_pay_valnenex_layout_alipay", idType, packName);
        id.dyw_pay_paymoney_valnenex = resource.getIdentifier("dyw_pay_paymoney_valnenex", idType, packName);
        id.dyw_pay_gamename_valnenex = resource.getIdentifier("dyw_pay_gamename_valnenex", idType, packName);
        id.dyw_pay_rolename_valnenex = resource.getIdentifier("dyw_pay_rolename_valnenex", idType, packName);
        id.dyw_pay_valnenex_kf_phone = resource.getIdentifier("dyw_pay_valnenex_kf_phone", idType, packName);
        id.dyw_pay_sdkversion = resource.getIdentifier("dyw_pay_sdkversion", idType, packName);
        id.dyw_pay_valnenex_layout_wechat_discount = resource.getIdentifier("dyw_pay_valnenex_layout_wechat_discount", idType, packName);
        id.dyw_pay_valnenex_layout_alipay_discount = resource.getIdentifier("dyw_pay_valnenex_layout_alipay_discount", idType, packName);
        id.dyw_cash_bindingphone = resource.getIdentifier("dyw_cash_bindingphone", idType, packName);
        id.dyw_cash_code_edit = resource.getIdentifier("dyw_cash_code_edit", idType, packName);
        id.dyw_cash_code_btn = resource.getIdentifier("dyw_cash_code_btn", idType, packName);
        id.dyw_comfirn_cash_code_btn = resource.getIdentifier("dyw_comfirn_cash_code_btn", idType, packName);
        // These two lookups must stay ahead of the styleable writes below, which copy
        // attr.dyw_custom_background and attr.dyw_corner_radius into the array. Moved after them,
        // the array would receive the previous values, which are 0 on a first call.
        attr.dyw_custom_background = resource.getIdentifier("dyw_custom_background", attrType, packName);
        attr.dyw_corner_radius = resource.getIdentifier("dyw_corner_radius", attrType, packName);
        // This is init's first access to a non-constant styleable field. If styleable is not yet
        // initialized, its static block runs here and builds the array from the attr ids just set;
        // these two writes then store the same values again. If styleable was initialized earlier,
        // its array holds 0s, and these writes are what fill it. Example: with custom background
        // resolved to 7 and corner radius to 5, the array ends as {5, 7} either way. The index
        // constants are compile-time constants, so reading them alone never triggers that
        // initialization.
        styleable.DywRoundBGRelativeLayout[styleable.DywRoundBGRelativeLayout_dyw_custom_background] = attr.dyw_custom_background;
        // Corner radius goes to index 0, per its constant, which completes the order {corner
        // radius id, custom background id}.
        styleable.DywRoundBGRelativeLayout[styleable.DywRoundBGRelativeLayout_dyw_corner_radius] = attr.dyw_corner_radius;
    }

    /**
     * String resource ids, not text. Context.getString or Resources.getString turns an id such as
     * dyw_cancel into the text for the current configuration.
     */
    public static final class string {
        public static int dyw_img_desc;
        public static int dyw_network_error;
        public static int dyw_input_form_error;
        public static int dyw_is_logining;
        public static int dyw_register_success;
        public static int dyw_is_registering;
        public static int dyw_error_parameters;
        public static int dyw_password_null;
        public static int dyw_grAcount_check;
        public static int dyw_error_input;
        public static int dyw_progress_wait;
        public static int dyw_fcm_title;
        public static int dyw_changepwd_title;
        public static int dyw_personal_center_bindphone;
        public static int dyw_phoneandqq;
        public static int dyw_show_cancel;
        public static int dyw_show_ensure;
        public static int dyw_title_back;
        public static int dyw_title_help;
        public static int dyw_title_exit;
        public static int dyw_important_update;
        public static int dyw_version_force_normal_2;
        public static int dyw_version_force_normal;
        public static int dyw_version_intro_normal_2;
        public static int dyw_version_intro_normal;
        public static int dyw_update_tip;
        public static int dyw_update_now;
        public static int dyw_cancel;
        public static int dyw_app_download_progress_1;
        public static int dyw_app_download_progress_2;
        public static int dyw_app_download_progress_3;
        public static int dyw_version_update_download_percent;
        public static int dyw_downapp_finish_instant;
        public static int dyw_downapp_install_confirm_title;
        public static int dyw_instant;
        public static int dyw_version_update_loaded;
        public static int dyw_version_update_loading;
        public static int dyw_version_download_progress;
        public static int dyw_version_download_progress_2;
        public static int dyw_operation_frequently;
        public static int dyw_personal_center_bindphone_no;
        public static int app_name;
        public static int dyw_network_none;
        public static int dyw_network_wifi;
        public static int dyw_network_2g;
        public static int dyw_network_3g;
        public static int dyw_network_4g;
        public static int dyw_network_mobile;
    }

    /**
     * Layout resource ids, each usable with a LayoutInflater or setContentView. A field still at 0
     * names no layout.
     */
    public static final class layout {
        public static int dyw_network_error;
        public static int dyw_pay_intercept;
        public static int dyw_pay_intercept_ysdk;
        public static int dyw_progressdialog;
        public static int dyw_title_bar;
        public static int dyw_version_update;
        public static int dyw_online_service;
        public static int dyw_service_floatwindow;
        public static int dyw_gamenotice;
        public static int dyw_web_recharge;
        public static int dyw_exit_fragment;
        public static int dyw_tip_dialogfragment;
        public static int dyw_bindingphone;
        public static int dyw_black;
        public static int dyw_pay_frame_valnenex;
        public static int dyw_cash;
    }

    /**
     * Drawable resource ids. An actual Drawable is obtained through a further Context or Resources
     * call using the id.
     */
    public static final class drawable {
        public static int dyw_pay_select_true_vivo;
        public static int dyw_pay_select_false_vivo;
        public static int dyw_pay_select_true_oppo;
        public static int dyw_pay_select_false_oppo;
        public static int dyw_pay_select_true_huawei;
        public static int dyw_pay_select_false_huawei;
        public static int dyw_xiaomi_pay_select_background;
        public static int dyw_xiaomi_pay_unselected_background;
        public static int dyw_progress_black;
        public static int dyw_progress_black_ring;
        public static int dyw_toolbar_normalbtn_right;
        public static int dyw_toolbar_normalbtn_left;
        public static int dyw_toolbar_normalbtn;
        public static int dyw_msg_notice;
        public static int dyw_msg_notice_already;
        public static int floatview_msg;
        public static int dyw_floatview_msg_check;
        public static int homepage_check;
        public static int msg_check;
        public static int dyw_already_gotomsg;
        public static int dyw_gotomsg;
        public static int dyw_game_error_bg;
        public static int dyw_game_face;
        public static int dyw_input_bg;
        public static int dyw_login_dropdown_icon;
        public static int dyw_login_to_register_selector;
        public static int dyw_progress_large;
        public static int dyw_history_dropdown_select;
        public static int dyw_history_dropdown_user;
        public static int dyw_login_bg;
        public static int dyw_login_logo;
        public static int dyw_login_logo_tab;
        public static int dyw_login_remote;
        public static int dyw_pay_content_bg;
        public static int dyw_login_default_del;
        public static int dyw_progressdialog_bg;
        public static int dyw_progressdialog_icon;
        public static int dyw_bbs_logo;
        public static int dyw_password;
        public static int dyw_pop_back;
        public static int dyw_alipay_land;
        public static int dyw_alipay_port;
        public static int dyw_demo_u16_original;
        public static int dyw_checkbox_true;
        public static int dyw_checkbox_false;
        public static int dyw_checkbox_autologin;
    }

    /**
     * View ids used with findViewById. A field left at 0 by a failed lookup will not match a view
     * declared with that name.
     */
    public static final class id {
        public static int dyw_online_service;
        public static int dyw_dialog_title_bar_button_left;
        public static int dyw_dialog_title_bar_button_right;
        public static int dyw_dialog_title_bar_button;
        public static int dyw_valnenex_dialog_title_bar_titletext;
        public static int dyw_valnenex_dialog_title_bar_button_close;
        public static int dyw_webview_online_service;
        public static int dyw_online_close_btn;
        public static int dyw_topbar;
        public static int dyw_titlepanel;
        public static int dyw_content;
        public static int dyw_webview_title_bar;
        public static int dyw_game_main;
        public static int dyw_web_load_progress;
        public static int dyw_game_error_layout;
        public static int dyw_error_image;
        public static int dyw_error_desc;
        public static int img_floatwindows;
        public static int dyw_web_recharge_layout;
        public static int dyw_web_recharge_close;
        /**
         * Holds the id looked up as dyw_pay_intercept_ok, not a resource whose name ends in
         * okButtom.
         */
        public static int dyw_pay_intercept_okButtom;
        public static int dyw_pay_intercept_msg;
        public static int dyw_title_bar_button_left;
        public static int dyw_title_bar_title;
        public static int dyw_title_bar_progressbar;
        public static int dyw_title_left_btn_id;
        public static int dyw_title_progress_bar_id;
        public static int dyw_title_right_btn_id;
        public static int dyw_title_txt_id;
        public static int dyw_webview_goForward;
        public static int dyw_webview_goBack;
        public static int dyw_webview_control;
        public static int dyw_frame_service_tel;
        public static int dyw_webview_layout;
        public static int dyw_title;
        public static int dyw_version_update;
        public static int dyw_progress_tip;
        public static int dyw_time;
        public static int dyw_img_gamenotife;
        public static int dyw_img_closegamenotice;
        public static int dyw_tv_notify_percentum;
        public static int dyw_pb_notify;
        public static int dyw_tv_notify_apkname;
        public static int dyw_tv_notify_apklength;
        public static int dyw_tv_notify_speed;
        public static int dyw_img_notify_gameicon;
        public static int dyw_web_recharge;
        public static int dyw_webview_alipay_hint;
        public static int dyw_contorl_center_promtlayout;
        public static int dyw_contorl_center_inputlayout;
        public static int dyw_contorl_center_clauselayout;
        public static int dyw_contorl_center_buttomlayout;
        public static int dyw_titlebar;
        public static int dyw_exit_sure;
        public static int dyw_exit_cencal;
        public static int dyw_bindingphone_phone_edit;
        public static int dyw_bindingphone_code_edit;
        public static int dyw_bindingphone_phone_Btn;
        public static int dyw_bindingphone_code_btn;
        public static int dyw_pay_valnenex_layout_wechat;
        public static int dyw_pay_valnenex_layout_alipay;
        public static int dyw_pay_paymoney_valnenex;
        public static int dyw_pay_gamename_valnenex;
        public static int dyw_pay_rolename_valnenex;
        public static int dyw_pay_valnenex_kf_phone;
        public static int dyw_pay_sdkversion;
        public static int dyw_pay_valnenex_layout_wechat_discount;
        public static int dyw_pay_valnenex_layout_alipay_discount;
        public static int dyw_cash_bindingphone;
        public static int dyw_cash_code_edit;
        public static int dyw_cash_code_btn;
        public static int dyw_comfirn_cash_code_btn;
    }

    /**
     * Color resource ids. The color value itself needs a further lookup through a Context or
     * Resources.
     */
    public static final class color {
        public static int dyw_white;
        public static int dyw_black;
        public static int dyw_progress_text;
    }

    /**
     * Dimension resource ids. The size they stand for depends on the configuration in effect when
     * they are converted.
     */
    public static final class dimen {
        public static int dyw_margin_size;
        public static int dyw_option_item_marginLeft;
        public static int dyw_register_agreement_text_size;
        public static int dyw_portrait_add_text_size;
        public static int dyw_option_margin_top;
        public static int dyw_pay_tip_text_size;
        public static int dyw_platform_image_size;
        public static int dyw_20;
    }

    /**
     * Style resource ids for themes, dialogs and text appearance, each resolved with type "style".
     */
    public static final class style {
        public static int dyw_AppTheme;
        public static int dyw_LoginDialog;
        public static int dyw_LoginDialog_red;
        public static int dyw_TipDialog;
        public static int dyw_PayDialog_ysdk;
        public static int dyw_PayDialog_vivo;
        public static int dyw_dialogWindowAnim;
        public static int dyw_login_input_area;
        public static int dyw_pay_outer_area;
        public static int dyw_pay_inner_area;
        public static int dyw_pay_choice_view_style;
        public static int dyw_title_text_style;
        public static int dyw_title_btn_text_style;
        public static int dyw_content_text_style;
        public static int dyw_pay_text_clause;
        public static int dyw_pay_text_yellow;
        public static int dyw_pay_text_yellow_more;
        public static int dyw_option_edittext_style;
        public static int dyw_option_textview_style;
        public static int dyw_option_margin_style;
        public static int dyw_option_item_margin_style;
        public static int dyw_popwindow_anim_style;
    }

    /**
     * Animation resource ids, resolved with type "anim".
     */
    public static final class anim {
        public static int dyw_login_anim;
    }

    /**
     * Attribute ids, filled by init.
     */
    public static final class attr {
        /**
         * Resolved with type "attr". init copies this value and dyw_corner_radius into
         * styleable.DywRoundBGRelativeLayout right after setting them.
         */
        public static int dyw_custom_background;
        public static int dyw_corner_radius;
    }

    /**
     * Holds an attribute id array and its index constants in the R.styleable layout. A TypedArray
     * obtained with this array reports each attribute at the same position the attribute has in
     * the array, so the constants below double as TypedArray indexes.
     */
    public static final class styleable {
        /**
         * Final reference; init writes the attr ids into it.
         */
        public static final int[] DywRoundBGRelativeLayout;
        /**
         * Position of the custom background attribute, both in the array and in a TypedArray
         * obtained with it. It must agree with the static block, which puts this attribute second.
         */
        public static final int DywRoundBGRelativeLayout_dyw_custom_background = 1;
        /**
         * Position of the corner radius attribute. Changing either constant without reordering the
         * static block would make reads use the wrong slot.
         */
        public static final int DywRoundBGRelativeLayout_dyw_corner_radius = 0;

        static {
            // In this order: corner radius first, custom background second, as the index
            // constants above read them.
            DywRoundBGRelativeLayout = new int[]{attr.dyw_corner_radius, attr.dyw_custom_background};
        }
    }
}
