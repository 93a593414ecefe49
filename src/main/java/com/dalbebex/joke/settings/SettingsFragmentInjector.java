package com.dalbebex.joke.settings;

/**
 * Members injector for {@link SettingsFragment}.
 */
public final class SettingsFragmentInjector implements dagger.MembersInjector<SettingsFragment> {

  /**
   * The provider is asked again for every instance that gets injected.
   */
  private final javax.inject.Provider<com.dalbebex.joke.persistence.AppPreferences> provider;

    /**
     * Creates an injector for {@link SettingsFragment}.
     *
     * @param provider The provider of the app preferences.
     */
    public SettingsFragmentInjector(final javax.inject.Provider<com.dalbebex.joke.persistence.AppPreferences> provider) {
        // This check runs only with assertions enabled. Otherwise a null provider fails later, at
        // injection.
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public void injectMembers(final SettingsFragment instance) {
        // A null target is rejected up front with a clear message instead of failing on the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // prefs must be set before SettingsFragment uses it in its callbacks.
        instance.prefs = provider.get();
    }

    /**
     * Creates an injector for {@link SettingsFragment}.
     *
     * @param provider The provider of the app preferences.
     */
    public static dagger.MembersInjector<SettingsFragment> create(final javax.inject.Provider<com.dalbebex.joke.persistence.AppPreferences> provider) {
        return new SettingsFragmentInjector(provider);
    }
}
