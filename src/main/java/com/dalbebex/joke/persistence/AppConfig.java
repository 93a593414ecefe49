/*
 * Abstract source of the API base URL and key that AppPreferences reads.
 */
package com.dalbebex.joke.persistence;

public abstract class AppConfig {
    public abstract String getApiUrl();

    public abstract String getApiKey();
}
