/*
 * Names Android resources by text, grouped in nested classes named for the resource types string,
 * color, drawable, layout and style. Each value is spelled exactly like its field. A name only has
 * meaning together with its type: dyw_black appears under both color and layout as two separate
 * constants.
 */
package com.valnenex.mobile.utils;

// 资源名称常量

public class RConstants {
    /**
     * This is the largest group, holding names for error and network texts, user-center prompts,
     * phone-binding dialogs and real-name checks.
     */
    public static final class string {
        public static final String dyw_error_get_gift_fail = "dyw_error_get_gift_fail";

        public static final String dyw_copy_code_success = "dyw_copy_code_success";
        /**
         * Network labels cover 2g, 3g, 4g, wifi, mobile and none, plus two distinct error texts,
         * dyw_network_error and dyw_app_network_error.
         */
        public static final String dyw_network_2g = "dyw_network_2g";
        public static final String dyw_network_3g = "dyw_network_3g";
        public static final String dyw_network_4g = "dyw_network_4g";
        public static final String dyw_network_wifi = "dyw_network_wifi";
        public static final String dyw_network_mobile = "dyw_network_mobile";
        public static final String dyw_network_none = "dyw_network_none";
        public static final String dyw_network_error = "dyw_network_error";
        public static final String dyw_app_network_error = "dyw_app_network_error";

        public static final String dyw_network_error_get_fail = "dyw_network_error_get_fail";

        // 用户中心

        public static final String dyw_no_account_obtained = "dyw_no_account_obtained";
        public static final String dyw_bindphone_tips = "dyw_bindphone_tips";
        public static final String dyw_bindphone_cancel = "dyw_bindphone_cancel";
        public static final String dyw_bindphone_now = "dyw_bindphone_now";

        public static final String dyw_progress_wait = "dyw_progress_wait";

        public static final String dyw_ordering_please_do_not_repeat = "dyw_ordering_please_do_not_repeat";
        public static final String dyw_user_agreement_right = "dyw_user_agreement_right";

        public static final String dyw_cash_phone = "dyw_cash_phone";

        // 认证信息提示

        public static final String dyw_certification_now = "dyw_certification_now";
        public static final String dyw_certification_cancel = "dyw_certification_cancel";

        public static final String dyw_fcm_tips = "dyw_fcm_tips";

        public static final String dyw_gift_back = "dyw_gift_back";

        public static final String dyw_msg_back = "dyw_msg_back";

        public static final String dyw_loginfail = "dyw_loginfail";

        // 未登陆界面提示

        public static final String dyw_no_login = "dyw_no_login";

        // 未绑定手机时，弹框提示

        public final static String dyw_bindphone_unbound = "dyw_bindphone_unbound";

        public final static String dyw_bindphone_bound = "dyw_bindphone_bound";

        public final static String dyw_bindphone_attention = "dyw_bindphone_attention";

        public final static String dyw_coming_soon = "dyw_coming_soon";

        public final static String dyw_install_qq = "dyw_install_qq";

        // 实名认证

        public final static String dyw_real_name_not_null = "dyw_real_name_not_null";

        public final static String dyw_idcard_not_null = "dyw_idcard_not_null";

        public final static String dyw_please_input_eighteen_idcard = "dyw_please_input_eighteen_idcard";

        /**
         * The value ends in limt, as do the fcm_tips names below, and a lookup needs this exact
         * text.
         */
        public final static String dyw_real_name_limt = "dyw_real_name_limt";

        public final static String dyw_fcm_tips_hours_limt = "dyw_fcm_tips_hours_limt";

        public final static String dyw_fcm_tips_0_17_years_limt = "dyw_fcm_tips_0_17_years_limt";

        public final static String dyw_please_certification_now = "dyw_please_certification_now";

        public final static String dyw_fcm_tips_limt_title = "dyw_fcm_tips_limt_title";

        public final static String dyw_save_account_to_phone = "dyw_save_account_to_phone";

    }

    /**
     * dyw_black here is a color name, and the layout class holds a constant with the same text, so
     * the caller picks the type by choosing the nested class.
     */
    public static final class color {
        public static final String dyw_progress_text = "dyw_progress_text";
        public static final String dyw_black = "dyw_black";

    }

    /**
     * Progress-related names are split across types: these four drawables, dyw_progress_text under
     * color and dyw_custom_progress_dialog under style.
     */
    public static final class drawable {
        public static final String dyw_progress_white_background = "dyw_progress_white_background";
        public static final String dyw_progress_black = "dyw_progress_black";
        public static final String dyw_progress_black_ring = "dyw_progress_black_ring";
        public static final String dyw_progress_game_pad_ring = "dyw_progress_game_pad_ring";

    }

    public static final class layout {
        /**
         * Same text as color.dyw_black; only the enclosing class tells the two apart.
         */
        public static final String dyw_black = "dyw_black";

    }

    public static final class style {
        /**
         * The literal is wrapped onto the next source line but is a single string equal to the
         * field name.
         */
        public static final String dyw_custom_progress_dialog =
                "dyw_custom_progress_dialog";
    }
}
