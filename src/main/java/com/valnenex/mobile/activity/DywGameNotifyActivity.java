/*
 * Shows a full-screen game notice image, centred in a box of the width and height passed in the
 * intent, with a close button at its top right. The image is first filled from a file under
 * external storage named after the DYW_GAME_ID meta-data value. DywDownUtil then downloads the
 * picture from the address extra, and the result is cached and replaces what is shown. The close
 * button and the back key both call doLoginAfterShowNotice on DywShowGameNotice before the
 * activity finishes.
 */
package com.valnenex.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.defineview.RoundCornerImageView;
import com.valnenex.mobile.gamenotice.DywShowGameNotice;
import com.valnenex.mobile.netControl.DywDownUtil;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.statistics.util.Util;

public class DywGameNotifyActivity extends Activity {
	private RelativeLayout mLayout;
	private RoundCornerImageView mImgShow, mImgBack;
	private Bitmap mBitmap;
	private int mWidth, mHeight;
	private String mPath;
	private String mFileName;
	/**
	 * Handed to DywDownUtil.down. Any message it receives shows the bitmap decoded from the local
	 * file in onCreate, which is null if that file could not be decoded.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mImgShow.setScaleType(ImageView.ScaleType.FIT_XY);
			mImgShow.setImageBitmap(mBitmap);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(DywR.layout.dyw_gamenotice);
		Intent intent = getIntent();
		// Missing extras fall back to WRAP_CONTENT, so the box then sizes to its content.
		mWidth = intent.getIntExtra("width",WindowManager.LayoutParams.WRAP_CONTENT);
		mHeight = intent.getIntExtra("height",WindowManager.LayoutParams.WRAP_CONTENT);
		mPath = intent.getStringExtra("address");
		mFileName = Util.getIntFromMetaData(this, "DYW_GAME_ID") + "";
		mBitmap = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/DywDownload/" + mFileName);
		mLayout = findViewById(DywR.id.dyw_img_gamenotife);
		addView();
	}

	private void addView() {
		LayoutParams relativeParams = new LayoutParams(mWidth,mHeight);
		relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		RelativeLayout reLayout = new RelativeLayout(this);
		reLayout.setLayoutParams(relativeParams);
		mLayout.addView(reLayout);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		mImgShow = new RoundCornerImageView(this);
		reLayout.addView(mImgShow, params);

		LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		mImgBack = new RoundCornerImageView(this);
		mImgBack.setImageResource(DywR.drawable.dyw_pop_back);
		backParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		reLayout.addView(mImgBack, backParams);
		mImgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			   loginAfterFinish();
			}
		});
		// The callback's obj must be a Bitmap, and a null obj leaves the current image. A nonzero
		// len is saved in shared preferences under valnenex_image_length. The bitmap is cached
		// under the game-id file name before it is shown.
		DywDownUtil.down(this, mHandler, 1, mPath, new DywDownUtil.OnDownCompelet() {
					@Override
					public void downCompelet(String tag, Object obj, int len,Context context) {
						if (obj != null) {
							if (len != 0) {
								ImageUtils.setSharePreferences(context,
										"valnenex_image_length", len);
							}
							Bitmap bitmap = (Bitmap) obj;
							ImageUtils.addImageToCache(bitmap, mFileName);
							mImgShow.setScaleType(ImageView.ScaleType.FIT_XY);
							mImgShow.setImageBitmap(bitmap);
						}
					}
				});
	}
	/**
	 * Starts the login step that follows the notice, then closes this screen.
	 */
	private void loginAfterFinish(){
		DywShowGameNotice.getInstance().doLoginAfterShowNotice();
		this.finish();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		loginAfterFinish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled on key down without calling super, and the method returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			loginAfterFinish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
