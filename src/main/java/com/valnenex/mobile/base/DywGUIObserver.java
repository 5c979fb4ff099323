/*
 * Observer contract: notifyData sends data out, and OnDataUpdate receives each broadcast.
 */
package com.valnenex.mobile.base;

public interface DywGUIObserver{

	void notifyData(Object data);
	
	public void OnDataUpdate(Object data);

}
