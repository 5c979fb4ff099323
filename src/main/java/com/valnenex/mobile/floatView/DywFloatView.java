/*
 * Keeps one floating button over an Activity's content and shrinks it to an edge strip after a
 * period without touches. startFloatView inflates the button, gives the main-thread Handler to the
 * DywFloatViewOntouch singleton, and shows the popup at the top left. The touch listener then
 * posts messages back to that Handler, which starts, cancels or restarts the timer and toggles
 * visibility. The timer ticks every 100 ms: at tick 28 the button is flagged small, and at tick 30
 * it switches to the strip drawable and, on the right side, moves partly off screen.
 * onDestroyFloatView dismisses the popup and resets this object and the touch singleton.
 */
package com.valnenex.mobile.floatView;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.utils.Constants;
import com.valnenex.mobile.floatView.onlistener.DywFloatMenuOnClick;
import com.valnenex.mobile.floatView.onlistener.DywFloatViewOntouch;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.statistics.util.ScreenUtils;

import java.util.Timer;
import java.util.TimerTask;

public class DywFloatView extends DywFixedPopupWindow{
	
	private Activity mContext;
	private ImageButton mFloatView;  //浮动图片
	private View mFloatLayout;
	private DywFloatMenuOnClick mFloatViewOnClick;

	private int mCnt;//计时
	private Timer mTimer;//计时器
	private boolean mIsFloatViewSmall;//悬浮是否缩为小条
	private boolean mIsPopMenuShow;

	/**
	 * Message codes shared with DywFloatViewOntouch, which sends the same values when a drag ends
	 * on the left or right.
	 */
	private final int POSITIONLEFT = 10013;
	private final int POSITIONRIGHT = 10022;
	private int mPosition = POSITIONLEFT;//记录悬浮按钮所在位置
	private int parentWidth;
	private int parentHeight;
	private int screenWidth;

	/**
	 * Bound to the main looper so that messages from touch handling change views on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.HANDLER_RUNONBACKGROUND:
				mFloatLayout.setVisibility(View.GONE);
				break;
			case POSITIONLEFT:
			case POSITIONRIGHT:
				mPosition = msg.what;
				startTimer();
				break;
			case Constants.HANDLER_RUNONFOREGROUND:
				if (!mIsFloatViewSmall) {
					startTimer();
				}
				mFloatLayout.setVisibility(View.VISIBLE);
				DywFloatViewOntouch.getInstance().setIsPopShow(false);
				break;
			case Constants.HANDLER_POP_SHOW:
				mIsPopMenuShow = true;
				//通知移动事件已被图标点击事件禁止
				DywFloatViewOntouch.getInstance().setIsPopShow(true);
				cancelTimer();
				break;
			case Constants.HANDLER_FLOAT_SMALL:
				mFloatView.setBackgroundResource(DywR.drawable.dyw_toolbar_normalbtn);
				mIsFloatViewSmall = false;
				//通知单击事件以被移动事件禁止
				DywFloatViewOntouch.getInstance().setIsFloatSmall(false);
				startTimer();
				break;
			case Constants.HANDLER_FLOAT_MOVE:
				cancelTimer();
				break;
			case Constants.HANDLER_POPDISMISS:
				//通知移动事件被poppup关闭禁止
				DywFloatViewOntouch.getInstance().setIsPopShow(false);
				break;
			case Constants.HANDLER_POP_HINT:
				mIsPopMenuShow = false;
				DywFloatViewOntouch.getInstance().setIsPopShow(false);
				startTimer();
				break;
			default:
				break;
			}
			// Whatever message arrived, an open menu stops the timer again, so a case that
			// restarted it does not keep it running under the menu.
			if (mIsPopMenuShow) {
				cancelTimer();
			}
		}
	};

	public DywFloatView() {
	}
	
	
	
	/**
	 * Lazily creates the single shared instance on the first call.
	 */
	public static DywFloatView getInstance(){
		if(mInstance==null){
			mInstance = new DywFloatView();
		}
		return mInstance;
	}
	
	/**
	 * Must run before any timer tick or handler message, since both use the views built in
	 * initView.
	 */
	public void startFloatView(Activity context){
		mContext =context;
		initView();
		startTimer();
	}
	
	private void initView(){
		
		mFloatLayout = LayoutInflater.from(mContext).inflate(DywR.layout.dyw_service_floatwindow, null, false);
		mFloatView = mFloatLayout.findViewById(DywR.id.img_floatwindows);
		// The first child of the decor view anchors showAtLocation and supplies parentHeight;
		// getHeight returns 0 if that view has not been laid out yet.
		ViewGroup decorView = (ViewGroup) mContext.getWindow().getDecorView();
		View view = decorView.getChildAt(0);

		mParentView = view;
		parentWidth = ImageUtils.getIntKeyForValue(mContext, "valnenex_main_width");
		screenWidth = ScreenUtils.getScreenWidth(mContext);
		parentHeight = mParentView.getHeight();
		/**
		 * 点击事件处理
		 */
		mFloatViewOnClick = new DywFloatMenuOnClick(mContext);
		/**
		 * 再次进行touch事件屏蔽策略
		 */
		//传入handler，用于通讯，必须在setOnTouchListener之前
		DywFloatViewOntouch.getInstance().setDywFloatViewOntouch(mContext,mHandler,this,parentWidth,parentHeight);
		mFloatView.setOnTouchListener(DywFloatViewOntouch.getInstance());
		mFloatView.setOnClickListener(mFloatViewOnClick);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(mFloatLayout);
		// Skipping showAtLocation when already showing avoids showing twice; the touch singleton
		// is told the start position is 0,0.
		if(!isShowing()) {
			showAtLocation(view, Gravity.LEFT|Gravity.TOP, 0, 0);
			DywFloatViewOntouch.getInstance().setRecodePosition(true,0,0);
		}
	}
	
	/**
	 * Restarts the count from zero and clears the small flag; any running timer is cancelled
	 * first, so only one counts at a time.
	 */
	private void startTimer() {
		DywFloatViewOntouch.getInstance().setIsFloatSmall(false);
		mCnt = 0;
		if (mTimer != null) {
			mTimer.cancel();
		}
		//首次登陆 不让定时器启动
		if(!mIsFirLogin){
			// From the second start on, the touch listener is told a timer runs, so its next move
			// sends HANDLER_FLOAT_MOVE to stop it.
			DywFloatViewOntouch.getInstance().isStartTimer(true);
		}else{
			mIsFirLogin = false;
		}
		mTimer = new Timer();
		// Runs on the Timer thread with no delay and a 100 ms period, so mCnt reaches 28 after
		// about 2.7 s and 30 after about 2.9 s.
		mTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				mCnt++;
				// The small flag is set two ticks before the drawable changes, so a press in that
				// gap is already treated as a restore.
				if (mCnt == 28) {
					mIsFloatViewSmall = true;
					DywFloatViewOntouch.getInstance().setIsFloatSmall(true);
				}
				if (mCnt >= 30) {
							// View changes are posted to the UI thread because this code runs on
							// the Timer thread.
							mFloatView.post(new Runnable() {
								
								@Override
								public void run() {
									mFloatView.setBackgroundResource(DywR.drawable.dyw_toolbar_normalbtn_left);
									if(mPosition == POSITIONRIGHT){
										getContentView().measure(0, 0);
										// Keeps 80/162 of the view's width on screen; e.g. a 162
										// px view on a 1080 px screen gives x = 1080 - 80 = 1000.
										int rightMove = getContentView().getWidth() * 80/162;
										int rightPostion = screenWidth - rightMove;
										//缺口
										if(screenWidth > parentWidth 
												&& parentWidth != 0
												&& screenWidth - parentWidth < screenWidth/4 ){
											// When the content is narrower than the screen by less
											// than a quarter, its right edge is used instead; e.g.
											// screen 2340 and parent 2200 differ by 140 < 585, so
											// x = 2200 - rightMove.
											rightPostion = parentWidth - rightMove;
										}
										update(rightPostion,DywFloatViewOntouch.getInstance().mScreenY,-1,-1);
									}
								}
							});
					// Cancelling inside the task stops further ticks; on the left side no move is
					// needed because the popup already sits at x 0.
					cancelTimer();
				}
			}
		}, 0, 100);
	}

	private void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		mCnt = 0;
	}

	/**
	 * Dismisses if shown, then puts the side back to left and clears the touch singleton's
	 * coordinates, so a later startFloatView begins from the default position.
	 */
	public void onDestroyFloatView() {
		if(isShowing()){
			dismiss();
		}
		mPosition = POSITIONLEFT;
		//通知移动事件被poppup关闭禁止
		DywFloatViewOntouch.getInstance().setIsPopShow(false);
		DywFloatViewOntouch.getInstance().onDestory();
		cancelTimer();
	}
	
	private boolean mIsFirLogin = true;
	private static DywFloatView mInstance;
	private View mParentView;

	
}
