/*
 * Holds the SDK app ID, key and token, the ad position IDs and the main activity class name, which
 * the other classes in this package read as static values.
 */
package org.garlebex.mio.media;

public class Constants {
    public static final String APP_KEY = "fake_app_key";
    public static final String APP_TOKEN = "fake_app_token";

    /**
     * Not final, so any new value must be set before MioMediaManager.onApplicationCreate reads it.
     */
    public static String APP_ID = "YOUR_APP_ID";

    // 广告位ID ("0" 表示不使用该类型广告)
    public static String SPLASH_POS_ID = "0"; // 开屏
    public static String BANNER_POS_ID = "YOUR_BANNER_POS_ID"; // Banner
    public static String INTER_POS_ID = "YOUR_INTER_POS_ID"; // 插屏
    public static String VIDEO_POS_ID = "YOUR_VIDEO_POS_ID"; // 激励视频

    // 要跳转的游戏主Acivity
    public static String MAIN_ACTIVITY = "org.garlebex.player.PlayerMainActivity";
}
