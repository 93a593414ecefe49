package com.dalbebex.joke.sync;

import android.os.Build;
import android.util.Log;

import com.dalbebex.joke.persistence.AppPreferences;
import com.dalbebex.joke.persistence.crash.UncaughtError;
import com.dalbebex.joke.persistence.crash.UncaughtErrorDao;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Intercepts uncaught exceptions and persists them to storage.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler
{
    private final UncaughtErrorDao logStore;
    private final AppPreferences deviceInfo;

    public CrashReporter(final UncaughtErrorDao logStore,
                         final AppPreferences deviceInfo)
    {
        this.logStore = logStore;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Returns current time.
     *
     * @return time in millis from the epoch.
     */
    private long currentTime()
    {
        return System.currentTimeMillis();
    }

    /**
     * Extract a stack trace from the thrown
     * exception.
     *
     * @param e error stack trace
     */
    private String stackTraceOf(final Throwable e)
    {
        // printStackTrace writes the cause chain as well.
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * Logs the uncaught exception to the
     * database.
     *
     * @param t thread that threw the exception.
     * @param e exception to be captured and logged.
     */
    @Override
    public void uncaughtException(final Thread t, final Throwable e)
    {
        // Captured first, on the crashing thread.
        final String stacktrace = stackTraceOf(e);

        // Package error
        UncaughtError error = new UncaughtError();
        error.setTimeStamp(currentTime());
        error.setThreadName(t.getName());
        error.setStackTrace(stacktrace);
        // getMessage can be null for exceptions thrown without a message.
        error.setErrorMessage(e.getMessage());
        error.setDevice(Build.DEVICE);
        error.setBrand(Build.BRAND);
        error.setAppVersion(deviceInfo.getAppName());

        // Write to database on io thread
        io.reactivex.Completable.fromRunnable((Runnable) () ->
        {
            // The insert runs off the crashing thread, and this handler returns without waiting
            // for it. The local log line is written only after the insert finishes.
            logStore.insert(error);
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe((io.reactivex.functions.Action) () ->
                {
                    // Send through local logs
                    Log.d(getClass().getName(), stacktrace);
                });
    }
}
