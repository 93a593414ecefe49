/*
 * Thin wrappers over the system clock: current milliseconds, the current Date, or a Date from
 * epoch milliseconds.
 */
package com.dalbebex.joke;

import java.util.Date;

public class TimeUtils {

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static Date toDate(long timeMillis) {
        return new Date(timeMillis);
    }

    public static Date now() {
        return new Date();
    }
}
