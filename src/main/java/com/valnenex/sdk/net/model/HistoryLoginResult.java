package com.valnenex.sdk.net.model;

import java.util.List;

/**
 * The answer of do=getuuid: the accounts used on this device.
 */
public class HistoryLoginResult {
    /**
     * Null, not an empty list, when the answer has no data key.
     */
    private List<LoginInfo> data;

    public List<LoginInfo> getData() {
        return data;
    }
}
