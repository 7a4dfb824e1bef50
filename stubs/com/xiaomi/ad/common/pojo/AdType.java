/* Stand-in for the ad service's ad types. */
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_SPLASH, AD_BANNER, AD_INTERSTITIAL, AD_REWARDED_VIDEO
}
