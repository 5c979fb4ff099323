/*
 * Drags the floating popup and snaps it to the nearer side when the finger lifts, reporting each
 * step to the Handler given by setDywFloatViewOntouch. A press while the button is small only
 * sends HANDLER_FLOAT_SMALL to restore it. Otherwise a move shifts the popup by the finger's
 * travel since the press plus the last stored position. A release picks left or right by comparing
 * the view's x with half the usable width, saves the position to shared preferences, and sends
 * POSITIONLEFT or POSITIONRIGHT. setDywFloatViewOntouch must run before any touch, since onTouch
 * uses the handler and popup directly.
 */
package com.valnenex.mobile.floatView.onlistener;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.valnenex.mobile.floatView.DywFloatView;
import com.valnenex.mobile.utils.Constants;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.statistics.util.ScreenUtils;

public class DywFloatViewOntouch implements View.OnTouchListener{
	
	
	private DywFloatView mFloatLayout;

	private int lastX, lastY;//记录按下去的点的坐标值
	private int dx,dy;
	/**
	 * A saved start position that the first move applies once, and only while isRecodePosition is
	 * set.
	 */
	private int recodeX,recodeY;
	private int mScreenX;
	/**
	 * Public so DywFloatView can place the right-edge strip at the same height.
	 */
	public int mScreenY;

	private int screenWidth,screenHeight;
	private Context mContext;
	private Handler mHandler;

	private static DywFloatViewOntouch instance;
	/**
	 * Starts false and is cleared by a restore press, so moves are ignored until a release sets it
	 * true.
	 */
	private boolean mIsSendMsg;
	private boolean mIsFloatSmall = false;//防止缩小为小条时响应大条幅的touch和点击事件
	private boolean mIsPopShow = false;//防止弹出时被点击事件移动
	private boolean mIsStartTimer = false;//是否启动计时器
	private boolean isRecodePosition = false;//是否记录位置

	private final int POSITIONLEFT = 10013;
	private final int POSITIONRIGHT = 10022;
	private int mPosition = POSITIONLEFT;//记录悬浮按钮所在位置

	public DywFloatViewOntouch() {
	} 
	
	public static DywFloatViewOntouch getInstance(){
		if(instance==null){
			instance = new DywFloatViewOntouch();
		}
		return instance;
	}
	
	/**
	 * 传递当前上下文对象和主线程的handler，以及悬浮窗对象用于控制显示
	 * @param context
	 * @param handler
	 * @param layout
	 * @param width
	 * @param height
	 */
	public void setDywFloatViewOntouch(Context context,Handler handler,DywFloatView layout,int width,int height){
		mHandler = handler;
		mFloatLayout = layout;
		mContext = context;
		screenWidth = ScreenUtils.getScreenWidth(mContext);
		screenHeight = ScreenUtils.getScreenHeight(mContext);
		//缺口
		if(screenWidth>screenHeight){
			if(screenWidth > width && width != 0 && screenWidth - width < screenWidth/4){
				screenWidth = width;
			}
		}else{
			if(screenHeight>height && height != 0){
				screenHeight = height;
			}
		}
	}
	
	//判断悬浮是否缩为小条
	public void setIsFloatSmall(boolean isFloatSmall1) {
		mIsFloatSmall = isFloatSmall1;
	}

	public boolean isRecodePosition() {
		return isRecodePosition;
	}

	/**
	 * 判断是否记录位置
	 * @param isRecodePosition
	 */
	public void setRecodePosition(boolean isRecodePosition,int recodeX,int recodeY) {
		this.isRecodePosition = isRecodePosition;
		this.recodeX = recodeX;
		this.recodeY = recodeY;
	}

	//告知事件传递中心menu的弹出状态
	public void setIsPopShow(boolean isPopShow) {
		mIsPopShow = isPopShow;
	}

	/**
	 * 弹起后判断图标所处位置 并转换悬浮状态
     */
	private Message floatViewToGo(View v, MotionEvent event, Message msg){
		int[] locationOnScreen = new int[2];
		v.getLocationOnScreen(locationOnScreen);
		// Shifting right by one halves the width, so on a 1080 px width any x below 540 snaps
		// left.
		if(locationOnScreen[0]<screenWidth>>1){
			mScreenX = 0;
			mFloatLayout.update(mScreenX,mScreenY,-1,-1);
			// Saved as "x|y" under valnenex_float_position.
			ImageUtils.setSharePreferences(mContext,
                "valnenex_float_position", mScreenX+"|"+mScreenY);
			msg.what = POSITIONLEFT;
			mPosition = POSITIONLEFT;
		}else{
			mScreenX = screenWidth;
			mFloatLayout.getContentView().measure(0, 0);
			int contentHeight = mFloatLayout.getContentView().getHeight();
			// The right-edge x is screenWidth minus the content view's laid-out height, e.g. 1080
			// - 150 = 930, and it becomes mScreenX for the next drag.
			int positionX = mScreenX - contentHeight;
			mScreenX = positionX;
			mFloatLayout.update(positionX,mScreenY,-1,-1);
			ImageUtils.setSharePreferences(mContext,
                "valnenex_float_position", positionX+"|"+mScreenY);
			msg.what = POSITIONRIGHT;
			mPosition = POSITIONRIGHT;
		}
		return msg;
	}

	/**
	 * 通知是否进行消息提醒
	 * @param isHint
     */
	public void isFloatHint(boolean isHint,int what){
		// Does nothing until setDywFloatViewOntouch supplies a handler; the flag travels in obj.
		if(mHandler!=null){
			Message msg = mHandler.obtainMessage();
			msg.obj = isHint;
			msg.what = what;
			mHandler.sendMessage(msg);
		}
	}
	
	public void isStartTimer(boolean isStartTimer) {
		mIsStartTimer = isStartTimer;
	}



	@Override
	public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (mIsFloatSmall) {//悬浮缩小，按下即响应恢复事件
						Message msg = mHandler.obtainMessage();
						msg.what = Constants.HANDLER_FLOAT_SMALL;
						msg.obj = false;
						mHandler.sendMessage(msg);
						mIsSendMsg = false;
						// Returning true keeps the view's own touch handling from receiving this
						// press.
						return true;
					}
					lastX = (int) event.getRawX();
					lastY = (int) event.getRawY();
					break;
				case MotionEvent.ACTION_UP: {
					mIsSendMsg = true;
					// The last move's y becomes the stored y for both the snap and the next drag.
					mScreenY = dy;
					Message msg = mHandler.obtainMessage();
					msg = floatViewToGo(v, event, msg);
					//移动距离很小时视为点击
					if (Math.abs((int) event.getRawX() - lastX) < 10 && Math.abs((int) event.getRawY() - lastY) < 10) {
						// Under 10 px of travel on both axes counts as a tap (a 6 px drift still
						// does); returning false lets the view's click handling open the menu,
						// though the snap and message have already happened.
						msg.obj = false;
						mHandler.sendMessage(msg);
						return false;
					}
					msg.obj = true;
					mHandler.sendMessage(msg);
					return true;
				}
				case MotionEvent.ACTION_MOVE:

					if (mIsStartTimer) {//防止用户在一闪一闪时点击，结束动画
						Message msg = mHandler.obtainMessage();
						msg.what = Constants.HANDLER_FLOAT_MOVE;
						mHandler.sendMessage(msg);
						// Cleared so only the first move after a timer start sends the stop
						// message.
						mIsStartTimer = false;
					}
					if (!mIsSendMsg) {//悬浮缩小，第一次切换到大条不处理move和up
						return false;
					}
					if (mIsPopShow) {//弹出选项时move无效
						return false;
					}

					// Each saved value is zeroed after use, so it is applied once.
					if(isRecodePosition){
						if(lastX != 0 && mScreenX ==0 && mPosition == POSITIONRIGHT && recodeX != 0){
							mScreenX = recodeX;
							recodeX = 0;
						}
						if(lastY != 0 && mScreenY == 0 && recodeY != 0){
							mScreenY = recodeY;
							recodeY = 0;
						}
					}

					// The finger's travel plus the popup's stored position; e.g. a press at 100,
					// the finger at 160 and mScreenX 0 give dx 60.
					dx = (int)event.getRawX() - lastX + mScreenX;
					dy = (int)event.getRawY() - lastY + mScreenY;

					// On API 24 and later only the landscape x or the portrait y is capped at the
					// screen size minus the content height; nothing is capped at zero.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						mFloatLayout.getContentView().measure(0, 0);
						int contentHeight = mFloatLayout.getContentView().getHeight();
						if (screenWidth > screenHeight) {
							if (dx > screenWidth - contentHeight) {
								dx = screenWidth - contentHeight;
							}
						} else {
							if (dy > screenHeight - contentHeight) {
								dy = screenHeight - contentHeight;
							}
						}
					}
					mFloatLayout.update(dx, dy, -1, -1);
					break;
				default:
					break;
			}
		// Down and move return false, so the view keeps tracking the gesture and can still detect
		// a click.
		return false;
	}
	
	/**
	 * Resets the coordinates and the side, but leaves the flags and the saved recode values
	 * unchanged.
	 */
	public void onDestory(){
		lastX = lastY = 0;
		dx = dy = 0;
		mScreenX =mScreenY = 0;
		mPosition = POSITIONLEFT;
	}
	
}
