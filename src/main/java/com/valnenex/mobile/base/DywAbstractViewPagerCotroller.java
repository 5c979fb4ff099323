/*
 * Abstract page controller: its Activity constructor registers it in the DywGUIConcrete registry,
 * notifyData broadcasts through that registry, and subclasses supply the view, title, refresh and
 * show hooks.
 */
package com.valnenex.mobile.base;

import android.app.Activity;
import android.view.View;

public abstract class DywAbstractViewPagerCotroller implements
		DywGUIObserver {
	
	public DywAbstractViewPagerCotroller(Activity activity){
   	 	DywGUIConcrete.addObserver(this);
    }
    /**
     * Registers nothing, so such an instance gets no broadcasts.
     */
    public DywAbstractViewPagerCotroller(){
    	
    }
    
    public void notifyData(Object data){
			DywGUIConcrete.notifyData(data);
	}
	
	public abstract View getView();
	
	public abstract String getTitle();
	
	public abstract void updata();
	
	public abstract void onShow();

	@Override
	public void OnDataUpdate(Object data) {
		
	}

}
