/* Stand-in for the GroMore mediation SDK: called once the ad config is loaded. */
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
