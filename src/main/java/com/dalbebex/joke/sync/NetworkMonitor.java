package com.dalbebex.joke.sync;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks the state of the active network.
 */
public class NetworkMonitor
{
    private final Application app;

    public NetworkMonitor(final Application app)
    {
        this.app = app;
    }

    private NetworkInfo activeNetworkInfo()
    {
        ConnectivityManager manager = (ConnectivityManager) app
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Null when no network is active.
        return manager.getActiveNetworkInfo();
    }

    /**
     * Returns true if the active network is connected.
     *
     * @return true if connected to an active network.
     */
    public boolean isOnline()
    {
        NetworkInfo networkInfo = activeNetworkInfo();
        // No active network counts as offline. A network that is present but not connected is also
        // offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
