/*
 * Implements DebuggerAble by printing the tag, a colon and the message to standard output, the
 * same way for both levels.
 */
package com.valnenex.sdk.net.utilss;

public class CommonWriteDebugger implements DebuggerAble
{

	public CommonWriteDebugger()
	{
		
	}
	
	@Override
	public void writeDebugMsg(String tag, String msg)
	{
		System.out.println(tag + ":" + msg);
	}
	
	@Override
	public void writeInfoMsg(String tag, String msg)
	{
		System.out.println(tag + ":" + msg);
	}

}
