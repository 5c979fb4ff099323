/*
 * Draws the image clipped to a rounded rectangle. onDraw builds a path covering the whole view
 * with 15-pixel corner radii, clips the canvas to it, and then lets ImageView paint inside that
 * clip.
 */
package com.valnenex.mobile.defineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCornerImageView extends ImageView {

	private Paint paint = new Paint();

	public RoundCornerImageView(Context context) {
		super(context);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setFlags(1);
		this.paint.setAntiAlias(true);// 消除锯齿

	}

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setFlags(1);
		this.paint.setAntiAlias(true);// 消除锯齿

	}

	public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setFlags(1);
		this.paint.setAntiAlias(true);// 消除锯齿

	}

	@Override
	protected void onDraw(Canvas canvas) {
		Path clipPath = new Path();
		int w = this.getWidth();
		int h = this.getHeight();
		// The path is rebuilt on every draw from the current width and height, so a resized view
		// still gets matching corners. The radius is given in raw pixels, not dp.
		clipPath.addRoundRect(new RectF(0.0F, 0.0F, w, h), 15.0F, 15.0F,
				Path.Direction.CW);
		canvas.clipPath(clipPath);
		// super.onDraw must come after clipPath; drawing first would leave square corners.
		super.onDraw(canvas);

	}
}
