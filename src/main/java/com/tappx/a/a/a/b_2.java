/*
 * Application-wide singleton that assembles objects from the shared c_2 container. e() builds
 * three j.a_2 entries, and a() wraps them in a new e.l. Each entry receives the instance returned
 * by c(), which c_2 creates lazily and then reuses. b() builds an e from three constants of
 * b.a_2.a_3.
 */
package com.tappx.a.a.a;

import android.content.Context;

import com.tappx.a.a.a.e.ag;
import com.tappx.a.a.a.e.j;
import com.tappx.a.a.a.e.q;
import com.tappx.a.a.a.e.w;
import com.tappx.a.a.a.j.e;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    /**
     * volatile so the double-checked lock in a(Context) publishes a fully constructed instance.
     */
    private static volatile b_2 a;
    private final Context b;


    private b_2(Context context) {
        this.b = context;
    }

    public static b_2 a(Context context) {
        b_2 instance = a;
        if (instance == null) {
            synchronized (b_2.class) {
                instance = a;
                if (instance == null) {
                    // Stores the application context, so later calls ignore their context
                    // argument.
                    a = instance = new b_2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private List<j.a_2> e() {

        // A new list and new entries are built on each call; the order w, ag, q is the order
        // handed to e.l.
        List<j.a_2> interceptors = new ArrayList<j.a_2>();
        interceptors.add(new w.a_2(c()));
        interceptors.add(new ag.a_2(c(), d().c()));
        interceptors.add(new q.a_2(c()));
        return interceptors;
    }

    public com.tappx.a.a.a.e.k a() {
        return new com.tappx.a.a.a.e.l(e());
    }

    public e b() {
        return new e(com.tappx.a.a.a.b.a_2.a_3.e, com.tappx.a.a.a.b.a_2.a_3.f, com.tappx.a.a.a.b.a_2.a_3.g);
    }

    public com.tappx.a.a.a.i.a.a_2 c() {
        return d().e();
    }

    /**
     * Resolved on each call through c_2's own singleton, using the stored application context.
     */
    c_2 d() {
        return c_2.a(b);
    }

}
