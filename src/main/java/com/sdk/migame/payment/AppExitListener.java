package com.sdk.migame.payment;

import com.xiaomi.gamecenter.sdk.OnExitListener;

/**
 * Closes the activity once the platform confirms the exit; the process itself is left to its
 * host.
 */
final class AppExitListener implements OnExitListener {
    private MainActivity activity;

    AppExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onExit() {
        // The platform calls this only after miAppExit confirms. Finishing the activity is all it
        // does.
        this.activity.finish();
    }
}
