/* Stand-in for the ad service's worker of one splash, banner or interstitial ad. */
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void loadAndShow(String posId);

    void load(String posId);

    boolean isReady();

    void show();

    void recycle();
}
