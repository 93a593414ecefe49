package com.dalbebex.joke.sync;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the sources' page lists, which ship as raw .properties resources.
 */
public class NetworkClient
{
    private final Resources resources;

    public NetworkClient(final Resources resources)
    {
        this.resources = resources;
    }

    /**
     * Loads a raw .properties resource; a resource that can't be read fails at once.
     *
     * @param rawId raw resource id, such as R.raw.jokescc.
     * @return the loaded properties.
     */
    public Properties loadProperties(final int rawId)
    {
        final Properties properties = new Properties();
        try (InputStream in = resources.openRawResource(rawId))
        {
            properties.load(in);
        }
        catch (final IOException e)
        {
            throw new IllegalStateException(e);
        }
        return properties;
    }
}
