/*
 * Gives the host a withdrawal entry point. cash logs, hands the parameters and listener to
 * ValneNexSDK, and returns true without waiting for a result. isSupportMethod accepts any name.
 */
package com.welvotia.sdk;

import android.app.Activity;
import android.util.Log;

import com.valnenex.game.sdk.DywCashParams;
import com.valnenex.game.sdk.DywWithDraw;
import com.valnenex.game.sdk.connect.DywConnectSDK;
import com.welvotia.sdk.control.ValneNexSDK;

/**
 * 提现组件
 */
public class SDKWithDraw implements DywWithDraw {



  public SDKWithDraw(Activity activity) {
  }

  @Override
  public boolean isSupportMethod(String s) {
    return true;
  }

  @Override
  public boolean cash(DywCashParams data , DywConnectSDK.CheckDywCashListener listener) {
    Log.i("valnenex","tool cash");
    ValneNexSDK.getInstance().cashSDK(data, listener);
    return true;
  }
}
