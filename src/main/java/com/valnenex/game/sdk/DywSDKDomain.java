package com.valnenex.game.sdk;

/**
 * The servers the SDK talks to, from dyw_plugin_config.xml: DOMAIN, DOMAIN_9o, DOMAIN_MSDK, ...
 */
public class DywSDKDomain extends DywSDKParams {
}
