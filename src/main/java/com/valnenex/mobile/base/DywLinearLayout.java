/*
 * LinearLayout base that gets its content from the subclass through bindLayout at construction,
 * and joins the DywGUIConcrete registry only while attached to a window. Because registration
 * follows attach and detach, a view that is off screen gets no OnDataUpdate broadcasts.
 */
package com.valnenex.mobile.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valnenex.mobile.log.Log;
import com.valnenex.sdk.net.DywRequestCallback;

public abstract class DywLinearLayout extends LinearLayout implements DywGUIObserver, DywRequestCallback,View.OnClickListener {
	
	private Context context;
	
    public DywLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DywLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DywLinearLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * Called from every constructor, so bindLayout runs before the subclass constructor body and
     * field initialisers; subclass fields are still unset inside it.
     */
    private void init(Context context){
    	this.context = context;
    	LayoutInflater mLayoutInflater = LayoutInflater.from(this.context);
    	View view = bindLayout(mLayoutInflater);
    	// Adds the view returned by bindLayout as the first child of this layout.
    	super.addView(view);
    }

    @Override
    protected void onAttachedToWindow() {
        Log.i("valnenex", "view onAttachedToWindow:"+getClass().getName());
    	// Registering under the class name replaces any other attached instance of the same class.
    	DywGUIConcrete.addObserver(this);
        super.onAttachedToWindow();
    }

	@Override
    protected void onDetachedFromWindow() {
        Log.i("valnenex", "view onDetachedFromWindow:"+getClass().getName());
        DywGUIConcrete.removeObserver(this);
        super.onDetachedFromWindow();
    }

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onDywRequestFinished(String requestFlag, Object responseContent) {
		
	}

	@Override
	public void notifyData(Object data) {
		DywGUIConcrete.notifyData(data);
	}

	@Override
	public void OnDataUpdate(Object data) {
		
	}

	protected abstract View bindLayout(LayoutInflater mLayoutInflater);
	
}
