package com.valnenex.sdk.net.utilss;

/**
 * 自定义的日志调试接口
 * 主要提供调试日志信息，写出
 * @see CommonWriteDebugger
 */
public interface DebuggerAble
{
	/**
	 * 写出调试信息
	 * @param type 调试信息的类型
	 * @param msg 调试消息内容
	 */
	public void writeDebugMsg(String type, String msg);
	
	/**
	 * 写出信息消息
	 * @param type 信息信息的类型
	 * @param msg 信息消息内容
	 */
	public void writeInfoMsg(String type, String msg);
}
