/*
 * Declares accessors for an exception's original cause, attached data, code and origin location.
 */
package com.valnenex.sdk.net;

public interface IEnhancedException {
	/**
	 * 返回原异常
	 * 
	 * @return 返回原异常
	 */
	Exception getCausalException();

	Object getDataObject();

	String getCode();

	/**
	 * 发生异常的类名
	 */
	String getOriginClass();

	/**
	 * 发生异常的方法名
	 */
	String getOriginMethod();

	void removeDataObject();
}
