/*
 * Lazy holder that calls its factory on the first a() and returns the stored value afterwards.
 */
package com.tappx.a.a.a;

public class j_2<E> {
    private final a_2<E> b;
    private volatile E a;

    public j_2(a_2<E> factory) {
        this.b = factory;
    }

    public E a() {
        E val = a;
        if (val == null) {
            synchronized (this) {
                val = a;
                if (val == null) {
                    // A factory that returns null leaves a unset, so the factory runs again on the
                    // next call.
                    a = val = b.b();
                }
            }
        }
        return val;
    }

    public interface a_2<E> {
        E b();
    }
}
