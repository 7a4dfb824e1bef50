/*
 * Receives the platform's init result, logs it, and sets the shared MiAppApplication.isInitialized
 * flag, which is true only for code 0.
 */
package com.sdk.migame.payment;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.OnInitProcessListener;

public class InitListener implements OnInitProcessListener {
    public InitListener(MiAppApplication application) {
    }

    @Override
    public void finishInitProcess(int code) {
        Log.d("MiGameSDK", "init finished: " + code);
        MiAppApplication.isInitialized = code == 0;
    }
}
