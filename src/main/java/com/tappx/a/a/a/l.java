/*
 * Clock source: the static a() returns System.currentTimeMillis() through one shared instance.
 */
package com.tappx.a.a.a;

public class l {

    private static final l a = new l();

    public static long a() {
        return a.b();
    }

    public long b() {
        return System.currentTimeMillis();
    }

}
