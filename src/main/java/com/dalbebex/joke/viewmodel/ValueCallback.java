/*
 * Single-method callback that receives one value of type T, usable as a lambda target.
 */
package com.dalbebex.joke.viewmodel;

@FunctionalInterface
public interface ValueCallback<T> {
    void accept(T value);
}
