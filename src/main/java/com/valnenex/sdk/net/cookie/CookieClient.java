package com.valnenex.sdk.net.cookie;

/**
 * Made on each request; the cookies themselves are carried by HttpUtility.currentCookie.
 */
public class CookieClient {
}
