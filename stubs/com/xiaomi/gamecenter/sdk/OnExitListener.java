/* Stand-in for the game centre platform's exit callback, called once the exit is confirmed. */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListener {
    void onExit();
}
