/*
 * Stand-in for the ad service's ad, which can't be had here. It serves one placeholder ad, a solid
 * view with the word AD in the container that it was given, and calls its listener as an ad's
 * life goes: loaded, present, click, dismissed (a splash by itself after SPLASH_MILLIS), and for a
 * rewarded video, which shows nothing, video start and complete.
 */
package com.miui.zeus.mimo.sdk.ad;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

class PlaceholderAdWorker implements IAdWorker, IRewardVideoAdWorker {
    static final long SPLASH_MILLIS = 3000;

    private final ViewGroup container;
    private final AdType type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MimoAdListener listener;
    private volatile boolean ready;
    private View placeholder;

    PlaceholderAdWorker(ViewGroup container, MimoAdListener listener, AdType type) {
        this.container = container;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void setListener(MimoRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAndShow(String posId) {
        ready = true;
        show();
    }

    @Override
    public void load(String posId) {
        load();
    }

    @Override
    public void load() {
        ready = true;
        listener.onAdLoaded(1);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show() {
        if (!ready) {
            listener.onAdFailed("no ad loaded");
            return;
        }
        ready = false;
        if (type == AdType.AD_REWARDED_VIDEO) {
            MimoRewardVideoListener video = (MimoRewardVideoListener) listener;
            video.onAdPresent();
            video.onVideoStart();
            video.onVideoComplete();
            video.onAdDismissed();
            return;
        }
        TextView ad = new TextView(container.getContext());
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(32);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(230, 120, 0));
        ad.setOnClickListener(v -> listener.onAdClick());
        placeholder = ad;
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
        if (type == AdType.AD_SPLASH) {
            handler.postDelayed(() -> listener.onAdDismissed(), SPLASH_MILLIS);
        }
    }

    @Override
    public void recycle() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
        if (placeholder != null) {
            container.removeView(placeholder);
            placeholder = null;
        }
    }
}
