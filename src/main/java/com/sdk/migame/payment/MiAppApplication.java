/*
 * Fills a MiAppInfo with an app id and key when the process starts and initializes MiCommplatform
 * with it, passing an InitListener built on this application.
 */
package com.sdk.migame.payment;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class MiAppApplication extends Application {
    private static MiAppInfo miAppInfo;

    public static boolean isInitialized;

    @Override
    public void onCreate() {
        super.onCreate();
        miAppInfo = new MiAppInfo();
        miAppInfo.setAppId("YOUR_APP_ID");
        miAppInfo.setAppKey("YOUR_APP_KEY");
        MiCommplatform.Init(this, miAppInfo, new InitListener(MiAppApplication.this));
    }

}
