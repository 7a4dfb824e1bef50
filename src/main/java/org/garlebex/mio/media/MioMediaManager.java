/*
 * Static entry point for Mimo banner, interstitial and rewarded-video ads in one host activity.
 * onApplicationCreate initialises the SDK, then onActivityCreate stores the activity and
 * container, adds a hidden banner container and creates a worker for each ad type whose position
 * ID is neither empty nor "0". The later load and show methods act on those shared static workers,
 * so they rely on onActivityCreate having run first. Interstitials are shown from their own load
 * callback, and rewarded videos are handed to a RewardVideoLoader.
 */
package org.garlebex.mio.media;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import org.garlebex.util.IOUtils;

public class MioMediaManager {
    public static final String TAG = "MIO_MEDIA_MIMO";
    /**
     * Banner size in dp; dip2px converts it to pixels each time layout params are built, so new
     * values take effect on the next loadBanner.
     */
    public static int bannerWidth = 360;
    public static int bannerHeight = 54;

    /**
     * Set by onActivityCreate; loadBanner and hideBanner post their view changes to this
     * activity's UI thread.
     */
    public static Activity mHost;
    public static FrameLayout mContainer;

    /**
     * Child of mContainer that holds the banner; it starts GONE and only loadBanner makes it
     * visible.
     */
    private static FrameLayout bannerContainer;
    /**
     * Each worker stays null when its position ID is empty or "0", or when creating it throws.
     */
    private static IAdWorker bannerAdWorker;
    private static IAdWorker interAdWorker;
    private static RewardVideoLoader videoLoader;

    // 第一步，在Application create 的时候调用
    public static void onApplicationCreate(Application app) {
        // 第一次全局init
        MimoSdk.init(app, Constants.APP_ID, Constants.APP_KEY, Constants.APP_TOKEN, new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                Log.d(TAG, "onApplicationCreate: mimo SdkInitSuccess");
            }

            @Override
            public void onSdkInitFailed() {
                Log.e(TAG, "onApplicationCreate: mimo SdkInitFailed");
            }
        });
    }

    // 第二步，在activity create 的时候调用
    public static void onActivityCreate(Activity activity, FrameLayout container) {
        mHost = activity;
        mContainer = container;

        // 初始化banner广告组件，放在自建的顶层container中
        bannerContainer = new FrameLayout(activity);
        // Top-centred at first; loadBanner rebuilds these params so it can move the banner to the
        // bottom.
        FrameLayout.LayoutParams bannerLayoutParam = new FrameLayout.LayoutParams(
                dip2px(activity, bannerWidth),
                dip2px(activity, bannerHeight),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        bannerContainer.setLayoutParams(bannerLayoutParam);
        bannerContainer.setVisibility(View.GONE);
        container.addView(bannerContainer);

        // If creating the banner worker throws, the interstitial worker is not created either; the
        // exception is printed and the video loader below is still set up.
        try {
            // 初始化广告参数
            if (!IOUtils.isEmpty(Constants.BANNER_POS_ID) && !Constants.BANNER_POS_ID.equals("0")) {
                // The banner renders inside bannerContainer, so showing or hiding that container
                // shows or hides the ad.
                bannerAdWorker = AdWorkerFactory.getAdWorker(mHost, bannerContainer, new MimoAdListener() {
                    @Override
                    public void onAdPresent() {
                        Log.e(TAG, "bannerAdWorker -> onAdPresent");
                    }

                    @Override
                    public void onAdClick() {
                        Log.d(TAG, "bannerAdWorker -> onAdClick");
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.d(TAG, "bannerAdWorker -> onAdDismissed");
                    }

                    @Override
                    public void onAdFailed(String message) {
                        Log.e(TAG, "bannerAdWorker -> onAdFailed: " + message);
                    }

                    @Override
                    public void onAdLoaded(int size) {
                        Log.d(TAG, "bannerAdWorker -> onAdLoaded, size=" + size);
                    }

                    @Override
                    public void onStimulateSuccess() {
                        Log.d(TAG, "bannerAdWorker -> onStimulateSuccess");
                    }
                }, AdType.AD_BANNER);
            }
            if (!IOUtils.isEmpty(Constants.INTER_POS_ID) && !Constants.INTER_POS_ID.equals("0")) {
                // The interstitial's parent is the window's decor view, so it covers the whole
                // activity rather than sitting in mContainer.
                interAdWorker = AdWorkerFactory.getAdWorker(mHost, (ViewGroup) mHost.getWindow().getDecorView(), new MimoAdListener() {
                    @Override
                    public void onAdPresent() {
                        Log.d(TAG, "interAdWorker -> onAdPresent");
                    }
                    @Override
                    public void onAdClick() {
                        Log.d(TAG, "interAdWorker -> onAdClick");
                    }
                    @Override
                    public void onAdDismissed() {
                        Log.d(TAG, "interAdWorker -> onAdDismissed");
                    }
                    @Override
                    public void onAdFailed(String message) {
                        Log.e(TAG, "interAdWorker -> onAdFailed: " + message);
                    }
                    @Override
                    public void onAdLoaded(int size) {
                        Log.i(TAG, "interAdWorker -> onAdLoaded, size=" + size);
                        // Showing on each load makes loadInter a load-and-show call with no
                        // separate show step.
                        showInter();
                    }
                    @Override
                    public void onStimulateSuccess() {
                        Log.d(TAG, "interAdWorker -> onStimulateSuccess");
                    }
                }, AdType.AD_INTERSTITIAL);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // 初始化激励视屏组件
        if (!IOUtils.isEmpty(Constants.VIDEO_POS_ID) && !Constants.VIDEO_POS_ID.equals("0")) {
            // init also starts a background preload, so a video may already be ready at the first
            // loadVideo call.
            videoLoader = new RewardVideoLoader();
            videoLoader.init(activity);
        }
    }

    //////////////////////////////////////////////////////////
    ///    Banner
    //////////////////////////////////////////////////////////

    public static void loadBanner() {
        loadBanner(true);
    }

    public static void loadBanner(boolean top) {
        // All three are null until onActivityCreate has run with a usable banner ID, so earlier
        // calls only log.
        if (mHost == null || bannerContainer == null || bannerAdWorker == null){
            Log.e(TAG, "loadBanner: loader not ready!");
            return;
        }

        // Only emptiness is rechecked; a "0" ID never reaches here because bannerAdWorker stays
        // null for it.
        if(IOUtils.isEmpty(Constants.BANNER_POS_ID)) {
            Log.e(TAG, "loadBanner: BANNER_POS_ID empty!");
        }
        else {
            mHost.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Rebuilt on each call so the top flag applies; for example,
                        // loadBanner(false) docks the banner at bottom centre.
                        FrameLayout.LayoutParams bannerLayoutParam = new FrameLayout.LayoutParams(
                                dip2px(mHost, bannerWidth),
                                dip2px(mHost, bannerHeight),
                                (top ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);

                        if (bannerContainer.getVisibility() != View.VISIBLE) {
                            bannerContainer.setVisibility(View.VISIBLE);
                        }
                        bannerContainer.setLayoutParams(bannerLayoutParam);
                        bannerAdWorker.loadAndShow(Constants.BANNER_POS_ID);
                    } catch (Exception e) {
                        Log.e(TAG, "loadBanner error: ", e);
                    }
                }
            });
        }
    }

    /**
     * Only hides the container and leaves the worker alone; a later loadBanner makes it visible
     * and loads again.
     */
    public static void hideBanner() {
        mHost.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    //////////////////////////////////////////////////////////
    ///    Inter
    //////////////////////////////////////////////////////////

    public static void showInter() {
        try {
            // interAdWorker is null when the interstitial ID is empty or "0"; the exception is
            // caught and logged.
            if (interAdWorker.isReady()) {
                interAdWorker.show();
            } else {
                Log.e(TAG, "showInter: not ready!");
            }
        } catch (Exception e) {
            Log.e(TAG, "showInter error: ", e);
        }
    }

    public static void loadInter() {
        try {
            // When loading finishes, onAdLoaded calls showInter, so the ad appears without another
            // call.
            interAdWorker.load(Constants.INTER_POS_ID);
        } catch (Exception e) {
            Log.e(TAG, "loadInter error: ", e);
        }
    }

    //////////////////////////////////////////////////////////
    ///    Video
    //////////////////////////////////////////////////////////

    public static void loadVideo() {
        // videoLoader is null when the video ID is empty or "0"; the exception is caught and logged.
        try {
            // tryPlay shows a ready video at once, or loads one and shows it from onAdLoaded.
            videoLoader.tryPlay();
        } catch (Exception e) {
            Log.e(TAG, "loadVideo error: ", e);
        }
    }

    //////////////////////////////////////////////////////////
    ///    util
    //////////////////////////////////////////////////////////

    public static int dip2px(Context context, float dpValue) {
        // density is pixels per dp; adding 0.5 before the int cast rounds to nearest, so 54 dp at
        // density 2.75 gives 148.5 + 0.5 = 149 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
