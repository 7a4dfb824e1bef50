package com.sdk.migame.payment;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.OnInitProcessListener;

public class InitListener implements OnInitProcessListener {
    private MiAppApplication application;

    public InitListener(MiAppApplication application) {
        this.application = application;
    }

    @Override
    public void finishInitProcess(int code) {
        Log.d("MiGameSDK", "init finished: " + code);
        MiAppApplication.isInitialized = code == 0;
    }
}
