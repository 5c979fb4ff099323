/*
 * Singleton front for the user plugin, covering login (plain or with custom data), account
 * switching, the account center, logout, extra-data and register reports, and exit. init must run
 * first. After init the field is never null, because DywSimpleDefaultUser takes over when the
 * factory returns null. The null checks in the other methods therefore only matter before init.
 */
package com.valnenex.game.sdk.plugin;

import com.valnenex.game.sdk.DywCode;
import com.valnenex.game.sdk.DywPluginFactory;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywUser;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.game.sdk.imp.DywSimpleDefaultUser;

public class ValneNexUser {

    private DywUser userPlugin;
    private static ValneNexUser instance;

    private ValneNexUser(){

    }

    public void init(){
        userPlugin = (DywUser)DywPluginFactory.getInstance().initPlugin(DywUser.PLUGIN_TYPE);
        if(userPlugin == null){
            userPlugin = new DywSimpleDefaultUser();
        }else{
            // CODE_INIT_USERPLUGIN_SUCCESS is sent only when a real user plugin has loaded.
            DywSDK.getInstance().onResult(DywCode.CODE_INIT_USERPLUGIN_SUCCESS, "init userPlugin success");
        }
    }

    public static ValneNexUser getInstance(){
        if(instance == null){
            instance = new ValneNexUser();
        }
        return instance;
    }

    public boolean isSupport(String method){
        return userPlugin == null ? false : userPlugin.isSupportMethod(method);
    }

    public void login(){
        if(userPlugin != null){
            userPlugin.login();
        }
    }

    /**
     * Goes to loginCustom, not login. The overload is chosen by whether a string argument is
     * passed, even a null one.
     */
    public void login(String data){
        if(userPlugin != null){
            userPlugin.loginCustom(data);
        }
    }

    public void switchLogin(){
        if(userPlugin != null){
            userPlugin.switchLogin();
        }
    }

    public void showAccountCenter(){
        if(userPlugin != null){
            userPlugin.showAccountCenter();
        }
    }

    public void logout(){
        if(userPlugin != null){
            userPlugin.logout();
        }
    }

    public void submitExtraData(DywUserExtraData data){
        if(userPlugin != null){
            userPlugin.submitExtraData(data);
        }
    }

    public void exit(){
        if(userPlugin != null){
            userPlugin.exit();
        }
    }

    /**
     * adCount is passed through as given; no range check is made here.
     */
    public void reportRegister(int adCount){
        if(userPlugin != null){
            userPlugin.reportRegister(adCount);
        }
    }
}
