package com.valnenex.game.sdk;

/**
 * What to share through a share plugin.
 */
public class DywShareParams {
}
