package com.valnenex.game.sdk.imp;

import com.valnenex.game.sdk.DywUserAdapter;

/**
 * The user plugin used when none is configured: it supports nothing and does nothing.
 */
public class DywSimpleDefaultUser extends DywUserAdapter {
}
