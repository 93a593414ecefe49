/*
 * An AppConfig whose two ad-id getters return fixed strings; AppModule passes it to
 * AppPreferences.
 */
package com.dalbebex.joke;

import com.dalbebex.joke.persistence.AppConfig;

class DefaultAdIds extends AppConfig {

    @Override
    public String getApiUrl() {
        return "YOUR_ADMOB_APP_ID";
    }

    @Override
    public String getApiKey() {
        return "YOUR_ADMOB_AD_UNIT_ID";
    }

}
