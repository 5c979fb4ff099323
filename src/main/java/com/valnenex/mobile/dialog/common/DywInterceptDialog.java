/*
 * Shows a message dialog whose only button dismisses it; the text given to the constructor is put
 * into the layout's message view in updata.
 */
package com.valnenex.mobile.dialog.common;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valnenex.mobile.base.DywDialog;
import com.valnenex.mobile.base.DywR;

public class DywInterceptDialog extends DywDialog {

	private String msg;

	public DywInterceptDialog(Activity activity, String msg) {
		super(activity);
		this.msg = msg;
	}

	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = inflater.inflate(DywR.layout.dyw_pay_intercept, null);
		return view;
	}

	@Override
	protected void initView(View view) {
		Button button = view.findViewById(DywR.id.dyw_pay_intercept_okButtom);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	protected void updata(View view) {
		TextView textView = view.findViewById(DywR.id.dyw_pay_intercept_msg);
		// The text is fixed at construction, so this dialog cannot change its message once built.
		textView.setText(msg);
	}

	@Override
	public void onStart() {
		super.onStart();
		DisplayMetrics dmDisplayMetrics = new DisplayMetrics();
		Activity mActivity = getActivity();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dmDisplayMetrics);
		// There is no orientation check: always half the width and 40% of the height, e.g.
		// 1920x1080 gives 960x432.
		getWindow().setLayout((int) (dmDisplayMetrics.widthPixels * 0.5),
				(int) (dmDisplayMetrics.heightPixels * 0.4));
	}

}
