package com.valnenex.mobile.base;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DywGUIConcrete {
	/**
	 * One observer per class name; created lazily by each method so callers never see null.
	 */
	private static Map<String,DywGUIObserver> GUIs;

	public static void addObserver(DywGUIObserver watcher){
		if(GUIs==null){
			GUIs = new HashMap<String, DywGUIObserver>();
		}
		// Replaces any earlier instance of the same class, so only the latest instance gets
		// updates.
		GUIs.remove(watcher.getClass().getName());
		GUIs.put(watcher.getClass().getName(), watcher);
	}
	
	public static void removeObserver(DywGUIObserver watcher){
		// Only when this instance is the registered one; a later instance of its class stays.
		if(GUIs!=null && GUIs.get(watcher.getClass().getName()) == watcher){
			removeObserver(watcher.getClass());
		}
	}
	
	public static void removeObserver(Class clas){
		if(GUIs==null){
			GUIs = new HashMap<String, DywGUIObserver>();
		}
		GUIs.remove(clas.getName());
	}
	
	/**
	 * Replaces the map rather than clearing it.
	 */
	public static void removeAll(){
		GUIs = new HashMap<String, DywGUIObserver>();
	}

	public static void notifyData(Object data){
		// data must not be null, since toString is called before any check.
		Log.e("test",data.toString());
		if(GUIs==null){
			GUIs = new HashMap<String, DywGUIObserver>();
		}
		// Runs on the caller's thread, over a copy, so an observer may add or remove observers here.
		Iterator<DywGUIObserver> iter = new ArrayList<DywGUIObserver>(GUIs.values()).iterator();
		while(iter.hasNext()){
			DywGUIObserver ob = iter.next();
			ob.OnDataUpdate(data);
		}
	}
	
	public static DywGUIObserver getObserver(Class clas){
		if(GUIs==null){
			GUIs = new HashMap<String, DywGUIObserver>();
		}
		// Returns null when no instance of the class is registered.
		return (DywGUIObserver)GUIs.get(clas.getName());
	}
}
