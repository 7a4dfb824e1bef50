package com.miui.zeus.utils;

/**
 * Durations are int milliseconds; for example, 5 * SECOND is 5000.
 */
public class TimeConstants {
    /** One second in milliseconds. */
    public static final int SECOND = 1000;
}
