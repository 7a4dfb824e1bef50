/*
 * Wraps one Mimo rewarded-video worker and reports finished videos to Unity. init creates the
 * worker, registers this object as its listener and preloads on a background thread. tryPlay shows
 * a ready video, or loads one with isPlayOnLoad set so that onAdLoaded plays it on the activity's
 * UI thread. When a video completes, the target stored by setCallback receives a UnitySendMessage
 * call found by reflection.
 */
package org.garlebex.mio.media;

import android.app.Activity;
import android.util.Log;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

import java.lang.reflect.Method;

public class RewardVideoLoader implements MimoRewardVideoListener {
    private static final String TAG = MioMediaManager.TAG;
    /**
     * Unity target set by setCallback and shared by all instances; onVideoComplete sends nothing
     * while the object or function name is null.
     */
    public static String rewardObject;
    public static String rewardFunction;
    public static String rewardId;
    IRewardVideoAdWorker mVideoAdWorker;
    /**
     * Set by tryPlay when no video is ready so the next onAdLoaded plays it; it stays set after
     * playback, and only tryLoad clears it.
     */
    private boolean isPlayOnLoad = false;

    @Override
    public void onAdPresent() {
        Log.d(TAG, "RewardVideoLoader -> onAdPresent");
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "RewardVideoLoader -> onAdClick");
    }

    @Override
    public void onStimulateSuccess() {
        Log.d(TAG, "RewardVideoLoader -> onStimulateSuccess");
    }

    @Override
    public void onAdDismissed() {
        Log.d(TAG, "RewardVideoLoader -> onAdDismissed");
    }

    @Override
    public void onAdFailed(String message) {
        Log.e(TAG, "RewardVideoLoader -> onAdFailed: " + message);
    }

    @Override
    public void onAdLoaded(int size) {
        // 加载成功
        Log.d(TAG, "RewardVideoLoader -> onAdLoaded: " + size);
        if (this.isPlayOnLoad) {
            playVideo();
        }
    }

    @Override
    public void onVideoStart() {
        Log.d(TAG, "RewardVideoLoader -> onVideoStart");
    }

    @Override
    public void onVideoPause() {
        Log.d(TAG, "RewardVideoLoader -> onVideoPause");
    }

    @Override
    public void onVideoComplete() {
        Log.d(TAG, "RewardVideoLoader -> onVideoComplete");
        if (rewardObject != null && rewardFunction != null) {
            sendMessage(rewardObject, rewardFunction, rewardId);
        }
    }

    /**
     * Used only to post playback to the UI thread; init stores it even when it is null.
     */
    private Activity hActivity;

    public void init(Activity activity) {
        hActivity = activity;
        // A null activity is only logged; getApplicationContext below then throws, the exception
        // is logged, and mVideoAdWorker stays null, so no preload starts.
        if (activity == null) {
            Log.e(TAG, "RewardVideoLoader init error: activity is NULL");
        }
        Log.d(TAG, "RewardVideoLoader init, ");
        try {
            //创建广告实例
            mVideoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(activity.getApplicationContext(), Constants.VIDEO_POS_ID, AdType.AD_REWARDED_VIDEO);
            mVideoAdWorker.setListener(this);
        } catch (Exception e) {
            Log.e(TAG, "RewardVideoLoader init error: ", e);
        }

        if (mVideoAdWorker != null) {
            tryLoad();
        }
    }

    public void loadVideo() {
        Log.d(TAG, "RewardVideoLoader -> loadVideo() start");
        try {
            //加载广告
            mVideoAdWorker.recycle();
            if (!mVideoAdWorker.isReady()) {
                mVideoAdWorker.load();
            }
        } catch (Exception e) {
            Log.e(TAG, "RewardVideoLoader loadVideo error: ", e);
        }
    }

    public void tryLoad() {
        Log.d(TAG, "RewardVideoLoader -> tryLoad() start");
        // Clearing the flag keeps a plain preload from auto-playing.
        this.isPlayOnLoad = false;
        // Loading runs off the calling thread, with a new thread for each call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadVideo();
            }
        }).start();
    }

    public void tryPlay() {
        Log.d(TAG, "VideoLoader -> tryPlay() start");
        if (!mVideoAdWorker.isReady()) {
            Log.d(TAG, "VideoLoader -> tryPlay() Oooops, not ready");
            isPlayOnLoad = true;
            // Unlike tryLoad, this load runs on the calling thread and leaves isPlayOnLoad set.
            loadVideo();
        }
        else {
            Log.d(TAG, "VideoLoader -> tryPlay() do play");
            playVideo();
        }
    }

    private void playVideo() {
        Log.d(TAG, "VideoLoader -> playVideo() start");
        // show is posted to the activity's UI thread whichever thread tryPlay or onAdLoaded runs
        // on.
        hActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "VideoLoader -> playVideo() show");
                    mVideoAdWorker.show();
                } catch (Exception e) {
                    Log.e(TAG, "playVideo error: ", e);
                }
            }
        });
    }

    public static void setCallback(String _rewardObject, String _rewardFunction, String _rewardId) {
        rewardObject = _rewardObject;
        rewardFunction = _rewardFunction;
        rewardId = _rewardId;
    }

    public static void sendMessage(String rewardObject, String rewardFunction, String rewardId) {
        try {        
            // The log reads the static fields, while the invoke below uses the parameters;
            // onVideoComplete passes the same values.
            Log.d(TAG, "onVideoPlayComplete: rewardObject=" + RewardVideoLoader.rewardObject + ", rewardFunction=" + RewardVideoLoader.rewardFunction + ", rewardId=" + RewardVideoLoader.rewardId);
            // UnityPlayer is looked up by name at runtime; if the class or method is absent, the
            // exception is printed and no reward message is sent.
            Class<?> cls = Class.forName("com.unity3d.player.UnityPlayer");
            Method mtdReward = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);
            // The null receiver works only for a static method; the arguments are the object name,
            // the function name and the reward ID.
            mtdReward.invoke(null, rewardObject, rewardFunction, rewardId);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
