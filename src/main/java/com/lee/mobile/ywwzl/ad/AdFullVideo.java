package com.lee.mobile.ywwzl.ad;

/**
 * Placeholder for full-screen video: both methods do nothing.
 */
public class AdFullVideo {
    private boolean isVedioSuccess = false;

    public void preloadVideo(String vedioCodeId) {
    }

    public void showVideo(int eventId, int cbId, final String vedioCodeId, final int type) {
    }
}
