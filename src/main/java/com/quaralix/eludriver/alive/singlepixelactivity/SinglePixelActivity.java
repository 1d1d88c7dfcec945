package com.quaralix.eludriver.alive.singlepixelactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zalnonix.utils.LogUtils;

/**
 * 锁屏时的一像素页面：a transparent 1x1 window at the top-left that keeps the process in the
 * foreground while the screen is off. ScreenManager starts it on screen-off and finishes it on
 * unlock, through the reference set here.
 */
public class SinglePixelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("SinglePixelActivity onCreate");
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        ScreenManager.getScreenManagerInstance(this).setSingleActivity(this);
    }
}
