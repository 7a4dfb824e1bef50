/* Stand-in for the game centre platform's init callback; code 0 is success. */
package com.xiaomi.gamecenter.sdk;

public interface OnInitProcessListener {
    void finishInitProcess(int code);
}
