/*
 * Runs a 60-second countdown on a button: Countthread disables the button, posts the remaining
 * seconds to the activity's UI thread once per second, then restores the label and makes the
 * button clickable again.
 */
package com.valnenex.statistics.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

/**
 * 获取验证码倒计时
 */
public class Countdown {

    private Activity mActivity;

    private Button mTextview;
    /**
     * Seconds left; each run starts again from 60.
     */
    private int countnumber = 60;

    public Countdown(Context context, Button getcode) {
        // The context must be an Activity, since the cast fails otherwise and runOnUiThread is
        // needed for every label update.
        mActivity = (Activity)context;
        mTextview = getcode;
    }

    class Countthread extends Thread{
        @Override
        public void run() {
            mTextview.setClickable(false);
            countnumber = 60;
            while(countnumber > 0){
                mActivity.runOnUiThread(new Runnable(){
                    @Override
                    public void run(){
                        mTextview.setText(String.valueOf(countnumber));
                    }
                });
                try{
                    sleep(1000);
                }catch(InterruptedException e){
                    e.printStackTrace();
                }
                // The decrement comes after the sleep, so the label shows 60 down to 1 and then
                // switches back to the original text.
                countnumber--;
            }
            mActivity.runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    mTextview.setText("获取验证码");
                    mTextview.setClickable(true);
                }
            });
        }
    }

}
