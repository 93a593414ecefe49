/*
 * Application-wide singleton built on the c_2 container that supplies an e and an ab. b() wraps
 * three aa.a_2 processors from c() in a new ac. Each processor receives the i.a.a_2 that c_2
 * creates lazily, and the middle one also gets c_2's shared d.
 */
package com.tappx.a.a.a;

import android.content.Context;

import com.tappx.a.a.a.c.d;
import com.tappx.a.a.a.e.aa;
import com.tappx.a.a.a.e.ab;
import com.tappx.a.a.a.e.ac;
import com.tappx.a.a.a.e.r;
import com.tappx.a.a.a.e.y;
import com.tappx.a.a.a.j.e;

import java.util.ArrayList;
import java.util.List;

public class g_2 {

    private static volatile g_2 a;
    private final c_2 b;

    public g_2(Context context) {
        // The caller's context is passed on unchanged, since c_2.a switches to the application
        // context itself; this class keeps no context.
        b = c_2.a(context);
    }

    public static g_2 a(Context context) {
        g_2 instance = a;
        if (instance == null) {
            synchronized (g_2.class) {
                instance = a;
                if (instance == null) {
                    a = instance = new g_2(context);
                }
            }
        }
        return instance;
    }

    private List<aa.a_2> c() {

        // The order y, e.b_2, r is the order passed to ac; the list is rebuilt on each b() call.
        List<aa.a_2> processors = new ArrayList<aa.a_2>();
        processors.add(new y.a_2(e()));
        processors.add(new com.tappx.a.a.a.e.b_2.a_2(e(), d()));
        processors.add(new r.a_2(e()));

        return processors;

    }

    private d d() {
        return b.c();
    }

    private com.tappx.a.a.a.i.a.a_2 e() {
        return b.e();
    }

    public e a() {
        // Uses the same three-argument e constructor as b_2.b(), with constants h, i and j of
        // b.a_2.a_3 instead of e, f and g.
        return new e(com.tappx.a.a.a.b.a_2.a_3.h, com.tappx.a.a.a.b.a_2.a_3.i, com.tappx.a.a.a.b.a_2.a_3.j);
    }

    public ab b() {
        return new ac(c());
    }
}
