package com.valnenex.sdk.net;

/**
 * The outcome of one HttpUtility call: the HTTP status (or 408/444 on a timeout or failure) and
 * the decoded body or error text.
 */
public class HttpCallResult {
    /**
     * Test state before using result, which may hold error text rather than a body.
     */
    public int state;
    public String result;
}
