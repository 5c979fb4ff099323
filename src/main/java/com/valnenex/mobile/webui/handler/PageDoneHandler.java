/*
 * Callback contract invoked with a page URL; it returns nothing and may throw.
 */
package com.valnenex.mobile.webui.handler;

public interface PageDoneHandler {
	void handle(String url) throws Exception;
}
