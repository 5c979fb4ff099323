/*
 * String keys and values shared by the statistics code: id field names, a flag key with its yes
 * and no values, the activation store name and a key.
 */
package com.valnenex.statistics.entity;

public class Constants {

    public static final String C_ID = "c_id";
    public static final String S_ID = "s_id";
    public static final String U_ID = "u_id";
    public static final String GAME_ID = "game_id";
    public static final String DEVICE_ID = "device_id";

    public static final String FLAG = "deyiwanflag";

    public final static String YES = "yes";
    public final static String NO = "no";

    public static final String ACTIVATE_XML = "activate_xml";


    public final static String KEY = "YOUR_KEY";

}
