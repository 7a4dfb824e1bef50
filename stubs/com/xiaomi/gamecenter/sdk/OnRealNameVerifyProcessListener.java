/* Stand-in for the game centre platform's real-name verification callback; code 0 is verified. */
package com.xiaomi.gamecenter.sdk;

public interface OnRealNameVerifyProcessListener {
    void onVerifyResult(int code);
}
