/*
 * Builds a loading panel in code: this layout holds a RelativeLayout, which holds a LinearLayout
 * box with an optional background, a spinning icon and a message. The four-argument constructor
 * makes a box of fixed size, 220 by 80 through ImageUtils.dip2px, with 18 sp text in one
 * hard-coded colour. The six-argument one lets the caller pick horizontal or vertical layout and a
 * colour resource, with 14 sp text. In both, a background or icon id of 0 or less is skipped
 * rather than applied.
 */
package com.valnenex.mobile.custom;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.utils.ImageUtils;

public class ProgressDialogView extends LinearLayout {

	/**
	 * Attribute-based constructor that builds none of the panel, leaving an empty layout.
	 */
	public ProgressDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProgressDialogView(Context context, int resBack, int resIcon, String message) {
		super(context);

		LayoutParams midparams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		midparams.gravity=Gravity.CENTER;

		LayoutParams layoutParamsBottom = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		RelativeLayout layoutBottom=new RelativeLayout(context);
		layoutBottom.setLayoutParams(layoutParamsBottom);

		RelativeLayout.LayoutParams paramsImageBottom = new RelativeLayout.LayoutParams(ImageUtils.dip2px(context, 220),
				ImageUtils.dip2px(context, 80));
		paramsImageBottom.addRule(RelativeLayout.BELOW, 100000001);
		paramsImageBottom.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// The box keeps LinearLayout's default horizontal orientation, placing the icon to the
		// left of the text.
		LinearLayout loadingDialog=new LinearLayout(context);

		Log.i("ProgressDialogView", "resBack: " + resBack);
		if (resBack > 0) loadingDialog.setBackgroundResource(resBack);
		LinearLayout.LayoutParams loadingImageParams = new LayoutParams(ImageUtils.dip2px(context, 45),
				ImageUtils.dip2px(context, 45));
		loadingImageParams.gravity=Gravity.CENTER;
		loadingImageParams.leftMargin=ImageUtils.dip2px(context, 10);

		ImageView loadingImage=new ImageView(context);
		// Turns 0 to 360 degrees around the icon's centre; at 1200 ms per turn with a linear
		// interpolator, that is a steady 300 degrees per second, repeated without end.
		Animation rotateAnimation=new RotateAnimation(0, 360,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);

		rotateAnimation.setDuration(1200);
		// fillAfter keeps the final rotation applied if the animation ends.
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		// The animation starts even when no image is set, so an icon id of 0 leaves an empty view
		// spinning.
		if (resIcon > 0) {
			loadingImage.setImageResource(resIcon);
		}
		loadingImage.startAnimation(rotateAnimation);

		loadingDialog.addView(loadingImage,loadingImageParams);

		LinearLayout.LayoutParams tishi_textParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tishi_textParams.gravity=Gravity.CENTER;
		// A left margin of 20, converted through dip2px, separates the text from the icon, which
		// has its own left margin of 10.
		tishi_textParams.leftMargin=ImageUtils.dip2px(context, 20);

		TextView tishi_text=new TextView(context);
		tishi_text.setText(message);
		// setTextSize with one argument uses scaled pixels, so 18 follows the user's font size
		// setting.
		tishi_text.setTextSize(18);
		tishi_text.setTextColor(-13552591);
		loadingDialog.addView(tishi_text,tishi_textParams);

		layoutBottom.addView(loadingDialog, paramsImageBottom);
		addView(layoutBottom, midparams);

	}

	public ProgressDialogView(Context context, int resBack, int resIcon, String message, int resTextColor, boolean isHorizontal) {
		super(context);

		LayoutParams midparams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		midparams.gravity=Gravity.CENTER;

		LayoutParams layoutParamsBottom = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		RelativeLayout layoutBottom = new RelativeLayout(context);
		layoutBottom.setLayoutParams(layoutParamsBottom);

		// The width wraps the content here, unlike the fixed 220 in the four-argument constructor,
		// so a long message widens the box.
		RelativeLayout.LayoutParams paramsImageBottom = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, ImageUtils.dip2px(context, 80));
		paramsImageBottom.addRule(RelativeLayout.BELOW, 100000001);
		paramsImageBottom.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		LinearLayout loadingDialog = new LinearLayout(context);

		Log.i("ProgressDialogView", "resBack: " + resBack);
		if (resBack > 0) loadingDialog.setBackgroundResource(resBack);
		LayoutParams loadingImageParams;
		// Example: isHorizontal true gives a 45-square icon with left margin 10 beside the text;
		// false stacks a 35-square icon with top margin 10 above it.
		if (isHorizontal) {
			loadingDialog.setOrientation(LinearLayout.HORIZONTAL);
			loadingImageParams = new LayoutParams(ImageUtils.dip2px(context, 45),
					ImageUtils.dip2px(context, 45));
			loadingImageParams.gravity = Gravity.CENTER;
			loadingImageParams.leftMargin = ImageUtils.dip2px(context, 10);
		} else {
			loadingDialog.setOrientation(LinearLayout.VERTICAL);
			loadingImageParams = new LayoutParams(ImageUtils.dip2px(context, 35),
					ImageUtils.dip2px(context, 35));
			loadingImageParams.gravity = Gravity.CENTER;
			loadingImageParams.topMargin = ImageUtils.dip2px(context, 10);
		}

		ImageView loadingImage = new ImageView(context);
		Animation rotateAnimation = new RotateAnimation(0, 360,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);

		rotateAnimation.setDuration(1200);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		if (resIcon > 0) loadingImage.setImageResource(resIcon);
		loadingImage.startAnimation(rotateAnimation);

		loadingDialog.addView(loadingImage,loadingImageParams);

		LinearLayout.LayoutParams tipTextParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tipTextParams.gravity = Gravity.CENTER;
		tipTextParams.leftMargin = ImageUtils.dip2px(context, 10);
		tipTextParams.rightMargin = ImageUtils.dip2px(context, 10);
		// A vertical layout adds 5 above and below the text; both layouts keep 10 on each side.
		if (!isHorizontal) {
			tipTextParams.topMargin = ImageUtils.dip2px(context, 5);
			tipTextParams.bottomMargin = ImageUtils.dip2px(context, 5);
		}

		TextView tipText = new TextView(context);
		tipText.setText(message);
		tipText.setTextSize(14);
		// resTextColor must be a colour resource id, since ContextCompat.getColor throws
		// Resources.NotFoundException for an id that does not resolve, including 0.
		tipText.setTextColor(ContextCompat.getColor(context, resTextColor));
		loadingDialog.addView(tipText,tipTextParams);

		layoutBottom.addView(loadingDialog, paramsImageBottom);
		addView(layoutBottom, midparams);

	}

}
