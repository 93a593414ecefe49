/*
 * Creates the injection component at startup and routes activities and fragments to the matching
 * inject overload. onCreate builds AppComponentImpl around an AppModule for this Application,
 * injects this object's settings field, then installs LeakCanary in debug mode. The inject methods
 * work only after onCreate, because appComponent is null until then.
 */
package com.dalbebex.joke;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.dalbebex.joke.about.AboutFragment;
import com.dalbebex.joke.detail.JokeFragment;
import com.dalbebex.joke.detail.JokePagerFragment;
import com.dalbebex.joke.list.JokeListFragment;
import com.dalbebex.joke.persistence.AppPreferences;
import com.dalbebex.joke.settings.SettingsFragment;
import com.squareup.leakcanary.LeakCanary;

public class JokeApplication extends Application {

    private AppComponent appComponent;

    /**
     * Filled by appComponent.inject(this) and read right after it in onCreate.
     */
    AppPreferences settings;

    public void inject(Fragment fragment) {

        // Matching below compares exact classes, not instanceof, so a subclass of a listed
        // fragment falls through to IllegalArgumentException.
        Class<? extends Fragment> fragmentType = fragment.getClass();

        if (fragmentType == JokeListFragment.class) {

            appComponent.inject((JokeListFragment) fragment);

        } else if (fragmentType == JokeFragment.class) {

            appComponent.inject((JokeFragment) fragment);

        } else if (fragmentType == JokePagerFragment.class) {

            appComponent.inject((JokePagerFragment) fragment);

        } else if (fragmentType == SettingsFragment.class) {

            appComponent.inject((SettingsFragment) fragment);

        } else if (fragmentType == AboutFragment.class) {

            appComponent.inject((AboutFragment) fragment);

        } else {

            throw new IllegalArgumentException("Unknown " + fragmentType);

        }
    }

    public void inject(BaseActivity activity) {

        // Only MainActivity is accepted; any other BaseActivity, including a subclass of
        // MainActivity, throws.
        Class<? extends BaseActivity> fragmentType = activity.getClass();

        if (fragmentType == MainActivity.class) {

            appComponent.inject((MainActivity) activity);

        } else {

            throw new IllegalArgumentException("Unknown " + fragmentType);

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appComponent = AppComponentImpl.builder()
                .setModule(new AppModule(this))
                .build();

        appComponent.inject(this);

        // The LeakCanary analyzer runs in its own process, which also runs this onCreate, so the
        // install is skipped there and happens only in the app's own process.
        if (settings.isDebug() && !LeakCanary.isInAnalyzerProcess((Context) this)) {
            LeakCanary.install(this);
        }
    }
}
