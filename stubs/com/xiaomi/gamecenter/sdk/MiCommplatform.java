/*
 * Stand-in for the game centre platform (its sign-in and billing service), which can't be had
 * here. It signs in one account that it makes up, answers every pay as unpaid unless a test's own
 * call to setPaid says otherwise, and answers init, exit and real-name verification at once.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.Random;
import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static MiCommplatform instance;

    private MiAccountInfo account;
    private boolean paid;
    private int paidAmount;
    private String roleId;
    private String roleName;

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance = new MiCommplatform();
        listener.finishInitProcess(0);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onMainActivityCreate(Activity activity) {
        Log.d(TAG, "main activity created");
    }

    public void onMainActivityDestory() {
        Log.d(TAG, "main activity destroyed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (account != null) {
            listener.finishLoginProcess(-18006, account);
            return;
        }
        String uid = String.valueOf(100000 + new Random().nextInt(900000));
        account = new MiAccountInfo(uid, UUID.randomUUID().toString(), "player" + uid);
        listener.finishLoginProcess(0, account);
    }

    public void miUniPay(Activity activity, int amount, OnPayProcessListener listener) {
        if (paid) {
            paidAmount += amount;
        }
        listener.finishPayProcess(paid ? 0 : -1);
    }

    /** For tests only: whether the following pays go through. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public int getPaidAmount() {
        return paidAmount;
    }

    public void submitRoleData(Activity activity, String roleId, String roleName) {
        this.roleId = roleId;
        this.roleName = roleName;
        Log.d(TAG, "role data: " + roleId + " " + roleName);
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void miAppExit(Activity activity, OnExitListener listener) {
        listener.onExit();
    }

    public void realNameVerify(Activity activity, OnRealNameVerifyProcessListener listener) {
        listener.onVerifyResult(account != null ? 0 : -1);
    }
}
