/*
 * Plain d_2 holder that keeps its value until it is replaced, with no expiry and no locking.
 */
package com.tappx.a.a.a;

public class i_2<T> implements d_2<T> {

    private T a;

    @Override
    public T a() {
        return a;
    }

    @Override
    public void a(T value) {
        this.a = value;
    }
}
