/*
 * Callback contract consulted with a URL; it may throw on failure.
 */
package com.valnenex.mobile.webui.handler;

/**
 * 处理需要打开的url, 返回true表示已处理
 */
public interface OpenUrlHandler {
	boolean handle(String url) throws Exception;
}
