/*
 * Holds string parameter names for app, channel, device and network details, plus one integer game
 * id.
 */
package com.valnenex.sdk.net;

public class ServiceConstants {

    public static final String uuidKey = "uuid";
    public static final String appidKey = "appid";
    /**
     * Three names use underscores and the others use camelCase or lowercase, so callers should use
     * these constants rather than retyping them.
     */
    public static final String agentIdKey = "agent_id";
    public static final String serverIdKey = "server_id";
    public static final String imeiKey = "imei";
    public static final String corpsIdKey = "corps_id";
    public static final String ipAdressKey = "ipAdress";
    public static final String adidKey = "adid";
    public static final String placeidKey = "placeid";
    public static final String cplaceidKey = "cplaceid";



    public static final String totalMemoryKey = "totalMemory";

    public static final String androidVersionKey = "androidVersion";


    public static final String cpuCoresKey = "cpuCores";

    public static final String networkTypeKey = "networkType";

    public static final String cpuHzKey = "cpuHz";


    // 游戏id
    public static final int ppbyGameId = 17;


	
}
