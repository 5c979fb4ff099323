package com.valnenex.sdk.net.utilss;

/**
 * 用于记录代码运行信息及相关方法的类
 * 如调试主模式等
 */
public class RuntimeContext
{
	public static final String DYW_LOG_TAG = "DYWSDK";
	
	private static DebuggerAble g_debugger;
	/**
	 * Off by default, so nothing is written until both setDebug(true) and setDebugger have been
	 * called.
	 */
	private static boolean g_isDebug = false;
	
	/**
	 * 设置调试器
	 * @param debugger 指定的调试器
	 * @see DebuggerAble
	 */
	public static void setDebugger(DebuggerAble debugger)
	{		
		g_debugger = debugger;
	}
	
	public static DebuggerAble getDebugger()
	{
		return g_debugger;
	}
	
	/**
	 * 设置是否开启调试模式
	 * 设置成false后，writeDebugMsg和writeInfoMsg方法无效。
	 * @param isDebug true:调试模式；false:非调试模式
	 * @see #writeDebugMsg(String, String)
	 */
	public static void setDebug(boolean isDebug)
	{
		g_isDebug = isDebug;
	}
	
	/**
	 * 如果是在debug模式下，就调用调试器的writeDebugMsg方法来记录调试消息
	 * @param type 消息类型
	 * @param msg 消息文本
	 * @see CommonWriteDebugger
	 */
	public static void writeDebugMsg(String type, String msg)
	{
		// Needs both the debug flag and a debugger; otherwise the message is dropped silently.
		if(g_isDebug && g_debugger != null)
			g_debugger.writeDebugMsg(type, msg);
	}
	
	/**
	 * 写出信息消息
	 * @param type 消息类型
	 * @param msg 消息文本
	 * @see CommonWriteDebugger
	 */
	public static void writeInfoMsg(String type, String msg)
	{
		// Uses the same gate as writeDebugMsg, so info messages also appear only in debug mode.
		if(g_isDebug && g_debugger != null)
			g_debugger.writeInfoMsg(type, msg);
	}
	
}
