/*
 * Submits the logged-in account's uid and nickname to the platform as role data on a click. Login
 * state is read from the static MainActivity.accountInfo. A null account means no login yet, so
 * only a toast asking the user to log in is shown.
 */
package com.sdk.migame.payment;

import android.view.View;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

final class SubmitRoleDataClickListener implements View.OnClickListener {
    private MainActivity activity;

    SubmitRoleDataClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MiAccountInfo account = MainActivity.accountInfo;
        if (account == null) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.demo_login_first), Toast.LENGTH_SHORT).show();
            return;
        }
        MiCommplatform.getInstance().submitRoleData(this.activity, account.getUid(), account.getNikename());
    }
}
