/*
 * Injection entry points: each overload fills the injectable fields of one concrete type. A new
 * injectable activity or fragment needs an overload here and a matching branch in
 * JokeApplication.inject.
 */
package com.dalbebex.joke;

import com.dalbebex.joke.about.AboutFragment;
import com.dalbebex.joke.detail.JokeFragment;
import com.dalbebex.joke.detail.JokePagerFragment;
import com.dalbebex.joke.list.JokeListFragment;
import com.dalbebex.joke.settings.SettingsFragment;

public interface AppComponent {

    void inject(JokeApplication injectTarget);

    void inject(MainActivity injectTarget);

    void inject(JokeListFragment injectTarget);

    void inject(JokeFragment injectTarget);

    void inject(JokePagerFragment injectTarget);

    void inject(SettingsFragment injectTarget);

    void inject(AboutFragment injectTarget);

}
