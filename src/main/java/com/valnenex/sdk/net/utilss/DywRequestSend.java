/*
 * Delivers a finished request's result by posting onDywRequestFinished to the given handler, so
 * the callback runs on that handler's thread.
 */
package com.valnenex.sdk.net.utilss;

import android.os.Handler;

import com.valnenex.sdk.net.DywRequestCallback;

public class DywRequestSend 
{
	public static void doDywRequestFinished(final String flag, final Object object, 
			final DywRequestCallback dywRequestCallback, Handler mainLoopHandler)
	{		
		mainLoopHandler.post(new Runnable()
		{	
			@Override
			public void run()
			{				
				dywRequestCallback.onDywRequestFinished(flag, object);
			}		
		});

	}
}
