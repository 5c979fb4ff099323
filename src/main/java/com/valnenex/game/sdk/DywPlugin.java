package com.valnenex.game.sdk;

/**
 * 接口插件基类
 *
 */
public interface DywPlugin {

	/**
	 * 判断该插件是否支持某个接口
	 * 
	 * @param methodName 接口方法名
	 * @return 支持则返回<code>true</code>
	 */
	boolean isSupportMethod(String methodName);
}
