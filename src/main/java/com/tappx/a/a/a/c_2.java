/*
 * Application-wide container that creates and wires the library's objects from one Context. Four
 * dependencies are held in j_2 lazy holders and built on first request. Their factories call back
 * into this container, so building e also pulls in c_3 and a fresh g.a_2 from a(). The remaining
 * accessors either create a new object on each call or delegate to a static method of another
 * class. The constructor runs p() before any holder exists.
 */
package com.tappx.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tappx.a.a.a.c.a.c;
import com.tappx.a.a.a.c.a.i;
import com.tappx.a.a.a.c.d;
import com.tappx.a.a.a.c.e;
import com.tappx.a.a.a.c.f;
import com.tappx.a.a.a.c.g;
import com.tappx.a.a.a.e.ad;
import com.tappx.a.a.a.e.ae;
import com.tappx.a.a.a.e.af;
import com.tappx.a.a.a.e.h;
import com.tappx.a.a.a.e.m;

public class c_2 {
    /**
     * volatile for the double-checked lock in a(Context).
     */
    private static volatile c_2 a;
    private final Context b;

    private final j_2<c> c_3;
    private final j_2<com.tappx.a.a.a.i.a.a_2> d_3;
    private final j_2<d> e;
    private final j_2<com.tappx.a.a.a.g.a_2> f;

    /**
     * Public, so callers can build containers beside the singleton; each one gets its own lazy
     * holders.
     */
    public c_2(Context context) {
        this.b = context;
        // p() runs before the holders are assigned; the factories below run later, on first use
        // through the holders.
        p();
        // Each factory body runs at most once per container, the first time its holder's a()
        // returns a non-null value.
        c_3 = new j_2<>(new j_2.a_2<c>() {
            @Override
            public c b() {
                return new i(c_2.this.b);
            }
        });
        d_3 = new j_2<>(new j_2.a_2<com.tappx.a.a.a.i.a.a_2>() {
            @Override
            public com.tappx.a.a.a.i.a.a_2 b() {
                return new com.tappx.a.a.a.i.a.b_2(c_2.this.t());
            }
        });
        e = new j_2<>(new j_2.a_2<d>() {
            @Override
            public d b() {
                // Building d forces c_3 through t() and a fresh g.a_2 through a(), so the first
                // c() call also creates the c instance if it does not exist yet.
                return new e(c_2.this.t(), c_2.this.a(), c_2.this.q(),
                        c_2.this.h(), c_2.this.s());
            }
        });
        f = new j_2<>(new j_2.a_2<com.tappx.a.a.a.g.a_2>() {
            @Override
            public com.tappx.a.a.a.g.a_2 b() {
                // Depends only on h() and i(), both obtained from static a(Context) methods.
                return new com.tappx.a.a.a.g.a_2(c_2.this.h(), c_2.this.i());
            }
        });
    }

    private com.tappx.a.a.a.a.b.d A() {
        return new com.tappx.a.a.a.a.a.b_2(B());
    }

    private SharedPreferences B() {
        // Reads the default SharedPreferences of the stored context on each call.
        return PreferenceManager.getDefaultSharedPreferences(b);
    }

    public static c_2 a(Context context) {
        c_2 instance = a;
        if (instance == null) {
            synchronized (c_2.class) {
                instance = a;
                if (instance == null) {
                    // Keeps the application context rather than the caller's.
                    a = instance = new c_2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void p() {
        new com.tappx.a.a.a.c.a_2(b).a();
    }

    private com.tappx.a.a.a.c.c.a_2 q() {
        return new com.tappx.a.a.a.c.c.a_2(b, r());
    }

    private f r() {
        return new f();
    }

    private String s() {
        return com.tappx.a.a.a.b.a_2.a();
    }

    private c t() {
        return c_3.a();
    }

    private com.tappx.a.a.a.g.a_2 u() {
        return f.a();
    }

    private com.tappx.a.a.a.j.f.c v() {
        return new com.tappx.a.a.a.j.f.a_2();
    }

    private l w() {
        return new l();
    }

    private com.tappx.a.a.a.a.b.a_2 x() {
        // Each call builds a new a.a.a_2 around the shared c instance and a new d.a_2 from b().
        return new com.tappx.a.a.a.a.a.a_2(t(), b(), s());
    }

    private com.tappx.a.a.a.a.b.c y() {
        return new com.tappx.a.a.a.a.b.c();
    }

    private com.tappx.a.a.a.a.b.e z() {
        return new com.tappx.a.a.a.a.a.c(b);
    }

    public g.a_2 a() {
        // Passes a fresh f from r() plus five objects returned by static a(Context) methods.
        return new g.a_2(b,
                r(),
                j(),
                k(),
                m(),
                l(),
                n());
    }

    public com.tappx.a.a.a.a.a.d.a_2 b() {
        // Built from k() on each call, so every caller gets its own d.a_2.
        return new com.tappx.a.a.a.a.a.d.a_2(k());
    }

    public d c() {
        return e.a();
    }

    public com.tappx.a.a.a.e.a_2 d() {
        return new com.tappx.a.a.a.e.a_2();
    }

    public com.tappx.a.a.a.i.a.a_2 e() {
        return d_3.a();
    }

    public com.tappx.a.a.a.e.g f() {
        // Combines the shared d from c(), a new e.a_2 and the shared g.a_2 from u() into a new h
        // on each call.
        return new h(c(), d(), u());
    }

    public ae g() {
        return new ae(b);
    }

    public com.tappx.a.a.a.i.b.c h() {
        return com.tappx.a.a.a.i.b.d.a(b);
    }

    public com.tappx.a.a.a.a.a_2 i() {
        return com.tappx.a.a.a.a.b_2.a(b);
    }

    public m.a_2 j() {
        return m.a_2.a(b);
    }

    public com.tappx.a.a.a.e.c.a_2 k() {
        return com.tappx.a.a.a.e.c.a_2.a(b);
    }

    public af.a_2 l() {
        return af.a_2.a(b);
    }

    public com.tappx.a.a.a.e.i.a_2 m() {
        return com.tappx.a.a.a.e.i.a_2.a(b);
    }

    public ad.b_2 n() {
        return ad.b_2.a(b);
    }

    public com.tappx.a.a.a.a.b.b_2 o() {
        // Six collaborators, all created on this call; only x() reuses shared state, the c
        // instance.
        return new com.tappx.a.a.a.a.b.b_2(
                v(),
                A(),
                z(),
                y(),
                x(),
                w());
    }

}
