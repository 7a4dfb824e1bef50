/*
 * Receives the real-name verification result from the platform and shows its code in a short toast
 * formatted into demo_verify_result, for example code 0 after a login.
 */
package com.sdk.migame.payment;

import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;

final class RealNameVerifyListener implements OnRealNameVerifyProcessListener {
    private MainActivity activity;

    RealNameVerifyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVerifyResult(int code) {
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.demo_verify_result, code), Toast.LENGTH_SHORT).show();
    }
}
