/*
 * Generic callback with one method that receives a value of type T.
 */
package com.tappx.a.a.a;

public interface f_2<T> {
    void a(T value);
}
