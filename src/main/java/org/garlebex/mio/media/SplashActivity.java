/*
 * Splash activity that loads and shows a Mimo splash ad, then opens the activity named in
 * Constants.MAIN_ACTIVITY and finishes itself. A click, a dismissal, a failed load and an
 * exception during setup all lead to startEntertain. Back presses are swallowed while the ad
 * container is visible.
 */
package org.garlebex.mio.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class SplashActivity extends Activity {
    private static final  String TAG = "MIO_MEDIA_MIMO_SPLASH";
    private ViewGroup mContainer;
    private IAdWorker mWorker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and container are found by resource name through getIdentifier, so resources with
        // these names must exist in the app.
        setContentView(getResources().getIdentifier("mimo_splashad", "layout", getPackageName()));

        mContainer = findViewById(getResources().getIdentifier("mimo_splash_ad_container", "id", getPackageName()));
        try {
            //创建广告实例，携带入参信息
            //使用mContainer作为参数传入广告展示的父容器
            mWorker = AdWorkerFactory.getAdWorker(this, mContainer, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Log.d(TAG, "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.d(TAG, "onAdClick");
                    // A click leaves the splash the same way a dismissal or a failure does.
                    startEntertain();
                }

                @Override
                public void onStimulateSuccess() {
                }

                @Override
                public void onAdDismissed() {
                    Log.d(TAG, "onAdDismissed");
                    startEntertain();
                }

                @Override
                public void onAdFailed(String message) {
                    Log.e(TAG, "ad fail message : " + message);
                    startEntertain();
                }

                @Override
                public void onAdLoaded(int size) {

                }
            }, AdType.AD_SPLASH);
            //拉取和展示广告
            mWorker.loadAndShow(Constants.SPLASH_POS_ID);
        } catch (Exception e) {
            // Hiding the container also stops dispatchKeyEvent from swallowing Back.
            e.printStackTrace();
            //异常时隐藏广告容器
            mContainer.setVisibility(View.GONE);
            startEntertain();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the ad container is visible, Back is consumed, so the splash cannot be left with
        // the Back key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mContainer.getVisibility() == View.VISIBLE) {
                //处理闪屏时屏蔽back事件
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            // mWorker is null if getAdWorker threw; the empty catch swallows that case along with
            // any recycle failure.
            mWorker.recycle();//释放广告资源
        } catch (Exception e) {
        }
    }

    /**
     * 跳转到游戏主Activity并关闭闪屏
     */
    private void startEntertain() {
        Log.d(TAG, "SplashActivity -> startEntertain");
        try {
            // The target class comes from a name string, so a wrong MAIN_ACTIVITY only prints an
            // exception.
            Class<?> cls = Class.forName(Constants.MAIN_ACTIVITY);
            Intent intent = new Intent(this, cls);
            startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
        // finish runs even when the launch failed, so the splash closes in every case.
        finish();
    }
}
