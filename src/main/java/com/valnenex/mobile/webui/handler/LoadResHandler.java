/*
 * Callback contract that turns a requested URL into a resource response.
 */
package com.valnenex.mobile.webui.handler;

import com.valnenex.mobile.webui.response.ResResponse;

public interface LoadResHandler {
	ResResponse handle(String url) throws Exception;
}
