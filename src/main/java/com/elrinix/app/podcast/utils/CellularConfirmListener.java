/*
 * Positive-button handler for AppUtil.showConfirmDialog: on click it turns on cellular streaming
 * or cellular downloading in SharedPrefs, chosen by allowStream, and then calls the caller's
 * listener.
 */
package com.elrinix.app.podcast.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.orhanobut.logger.Logger;

final class CellularConfirmListener implements DialogInterface.OnClickListener{
	
	final boolean allowStream;
	final Context context;
	final DialogInterface.OnClickListener listener;

	CellularConfirmListener(boolean allowStream, Context context, DialogInterface.OnClickListener listener) {
		super();
		this.allowStream = allowStream;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Logger.d("go to change setting");
		if(allowStream){
			SharedPrefs.putBooleanPref(context, "allow_cellular_stream", true);
		}else{
			SharedPrefs.putBooleanPref(context, "allow_cellular", true);
		}
		
		if ( listener != null ) {
			// The wrapped listener gets a null dialog and 0 as which, so it must not rely on
			// either.
			listener.onClick(null, 0);
		}
	}
	
}
