package com.lee.mobile.ywwzl.ad;

import com.bytedance.msdk.api.TTVideoOption;

/**
 * The video option the shell's ads play with: muted.
 */
public class VideoOptionUtil {

    public static TTVideoOption getTTVideoOption() {
        // setAdmobAppVolume(0) silences AdMob ads as well as muting the others.
        return new TTVideoOption.Builder().setMuted(true).setAdmobAppVolume(0.0f).build();
    }
}
