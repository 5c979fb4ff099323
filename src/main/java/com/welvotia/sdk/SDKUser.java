/*
 * Adapts the host's user calls (login, logout, exit, extra data and register reporting) to the
 * ValneNexSDK controller. The controller is set up with the host's SDK parameters when this
 * adapter is built.
 */
package com.welvotia.sdk;

import android.app.Activity;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywUserAdapter;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.game.sdk.utils.DywArrays;
import com.welvotia.sdk.control.ValneNexSDK;

/**
 * Each call is forwarded to the ValneNexSDK singleton; the activity passed to the constructor is
 * not used.
 */
public class SDKUser extends DywUserAdapter {

  /**
   * Only these three names count as supported, even though submitExtraData and reportRegister are
   * also forwarded.
   */
  private String[] supportedMethods = new String[]{"login","logout","exit"};

  public SDKUser(Activity activity) {
    // Each new adapter calls initSDK again with the current parameters.
    ValneNexSDK.getInstance().initSDK(DywSDK.getInstance().getSDKParams());
  }

  @Override
  public void login() {
    ValneNexSDK.getInstance().loginSDK();
  }

  @Override
  public void logout() {
    ValneNexSDK.getInstance().logoutSDK();
  }

  @Override
  public void exit() {
    ValneNexSDK.getInstance().exitSDK();
  }

  @Override
  public void submitExtraData(DywUserExtraData extraData) {
    ValneNexSDK.getInstance().submitExtraDataSDK(extraData);
  }


  @Override
  public boolean isSupportMethod(String functionName) {
    return DywArrays.contain(supportedMethods,functionName);
  }

  @Override
  public void reportRegister(int nextAction) {
    ValneNexSDK.getInstance().reportRegister(nextAction);
  }
}
