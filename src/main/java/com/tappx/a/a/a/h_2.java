/*
 * Thread-safe value holder whose stored value expires after a fixed time-to-live, measured with
 * l's clock.
 */
package com.tappx.a.a.a;

public class h_2<T> implements d_2<T> {

    private final long a;
    private T b;
    private long c;

    public h_2(long ttlMillis) {
        if (ttlMillis < 0) {
            // Negative durations are clamped to 0, so a value expires as soon as the clock moves
            // past its store time.
            ttlMillis = 0;
        }
        this.a = ttlMillis;
    }

    private long b() {
        return l.a();
    }

    // Returns null once the stored value is older than the time-to-live.
    @Override
    public T a() {
        T value;
        long timeStamp;
        synchronized (this) {
            value = this.b;
            timeStamp = this.c;
        }
        boolean isExpired = value == null;
        if (!isExpired) {
            // Math.abs also counts a clock that moved backwards as age; with a 5000 ms TTL, a
            // value stored at 10000 is returned at 15000 and dropped at 15001.
            isExpired = timeStamp == 0 || Math.abs(b() - timeStamp) > a;
        }
        return isExpired ? null : value;
    }

    @Override
    public void a(T value) {
        synchronized (this) {
            this.b = value;
            // Value and time are set under the same lock that a() reads them with, so a reader
            // never pairs a new value with an old time.
            c = b();
        }
    }
}
