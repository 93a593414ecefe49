package com.dalbebex.joke.settings;

/**
 * Members injector for {@link SettingsFragment}.
 */
public final class SettingsFragmentInjector implements a.a_2<SettingsFragment> {

  /**
   * The provider is asked again for every instance that gets injected.
   */
  private final javax.a.a_2<com.dalbebex.joke.persistence.AppPreferences> provider;

    /**
     * Creates an injector for {@link SettingsFragment}.
     *
     * @param provider The provider of the app preferences.
     */
    public SettingsFragmentInjector(final javax.a.a_2<com.dalbebex.joke.persistence.AppPreferences> provider) {
        // This check runs only with assertions enabled. Otherwise a null provider fails later, at
        // injection.
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public void a(final SettingsFragment instance) {
        // A null target is rejected up front with a clear message instead of failing on the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // prefs must be set before SettingsFragment uses it in its callbacks.
        instance.prefs = provider.b();
    }

    /**
     * Creates an injector for {@link SettingsFragment}.
     *
     * @param provider The provider of the app preferences.
     */
    public static a.a_2<SettingsFragment> create(final javax.a.a_2<com.dalbebex.joke.persistence.AppPreferences> provider) {
        return new SettingsFragmentInjector(provider);
    }
}
