/*
 * Fills JokePagerFragment's injected fields from four providers. The constructor, or create, keeps
 * the providers, and injectMembers writes one value from each into the fragment's package-private
 * fields. onCreateView, the menu callbacks and onResume use viewInjector, viewModelFactory,
 * speechHelper and preferences, so injection must come before those run.
 */
package com.dalbebex.joke.detail;

import com.dalbebex.joke.ViewInjector;
import com.dalbebex.joke.settings.SyncSettings;
import com.dalbebex.joke.sync.SpeechHelper;
import com.dalbebex.joke.viewmodel.JokeViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JokePagerFragmentMembersInjector implements MembersInjector<JokePagerFragment> {
    private final Provider<ViewInjector> viewInjectorProvider;

    private final Provider<JokeViewModelFactory> viewModelFactoryProvider;

    private final Provider<SpeechHelper> speechHelperProvider;

    private final Provider<SyncSettings> preferencesProvider;

    public JokePagerFragmentMembersInjector(
            Provider<ViewInjector> viewInjectorProvider,
            Provider<JokeViewModelFactory> viewModelFactoryProvider,
            Provider<SpeechHelper> speechHelperProvider,
            Provider<SyncSettings> preferencesProvider) {
        // These are checked only when Java assertions are enabled. Without them, a null provider
        // surfaces as a NullPointerException in injectMembers.
        assert viewInjectorProvider != null;
        this.viewInjectorProvider = viewInjectorProvider;
        assert viewModelFactoryProvider != null;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        assert speechHelperProvider != null;
        this.speechHelperProvider = speechHelperProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<JokePagerFragment> create(
            Provider<ViewInjector> viewInjectorProvider,
            Provider<JokeViewModelFactory> viewModelFactoryProvider,
            Provider<SpeechHelper> speechHelperProvider,
            Provider<SyncSettings> preferencesProvider) {
        return new JokePagerFragmentMembersInjector(viewInjectorProvider, viewModelFactoryProvider, speechHelperProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(JokePagerFragment instance) {
        // A null fragment is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are assigned directly, which works because they are package-private and this
        // class is in the same package.
        instance.viewInjector = viewInjectorProvider.get();
        instance.viewModelFactory = viewModelFactoryProvider.get();
        instance.speechHelper = speechHelperProvider.get();
        instance.preferences = preferencesProvider.get();
    }
}
