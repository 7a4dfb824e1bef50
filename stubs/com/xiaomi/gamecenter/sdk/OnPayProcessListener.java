/* Stand-in for the game centre platform's pay callback; code 0 is paid. */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
