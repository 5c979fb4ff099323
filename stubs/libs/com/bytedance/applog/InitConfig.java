/* Stand-in for Ocean Engine AppLog: the init config. */
package com.bytedance.applog;

/**
 * Only aid and channel are kept; the other setters ignore their arguments, unlike AppLog's.
 */
public class InitConfig {
    private final String aid;
    private final String channel;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public void setUriConfig(int config) {
    }

    public void setEnablePlay(boolean enable) {
    }

    public void setAutoStart(boolean autoStart) {
    }
}
