/*
 * Fills JokeFragment's dependency fields from four providers. The constructor, or create, stores
 * the providers, and injectMembers pulls a value from each and writes it into the matching
 * package-private field. The fragment's onCreateView reads viewInjector, viewModelFactory and
 * adProvider, so injection has to happen before the view is created.
 */
package com.dalbebex.joke.detail;

import com.dalbebex.joke.AdFactory;
import com.dalbebex.joke.ViewInjector;
import com.dalbebex.joke.persistence.JokeRepository;
import com.dalbebex.joke.viewmodel.JokeViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JokeFragmentMembersInjector implements MembersInjector<JokeFragment> {
    private final Provider<ViewInjector> viewInjectorProvider;

    private final Provider<JokeRepository> repositoryProvider;

    private final Provider<JokeViewModelFactory> viewModelFactoryProvider;
    private final Provider<AdFactory> adProviderProvider;

    public JokeFragmentMembersInjector(
            Provider<ViewInjector> viewInjectorProvider,
            Provider<JokeRepository> repositoryProvider,
            Provider<JokeViewModelFactory> viewModelFactoryProvider,
            Provider<AdFactory> adProviderProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored and fails later, in injectMembers.
        assert viewInjectorProvider != null;
        this.viewInjectorProvider = viewInjectorProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert viewModelFactoryProvider != null;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        assert adProviderProvider != null;
        this.adProviderProvider = adProviderProvider;
    }

    public static MembersInjector<JokeFragment> create(
            Provider<ViewInjector> viewInjectorProvider,
            Provider<JokeRepository> repositoryProvider,
            Provider<JokeViewModelFactory> viewModelFactoryProvider,
            Provider<AdFactory> adProviderProvider) {
        return new JokeFragmentMembersInjector(viewInjectorProvider, repositoryProvider, viewModelFactoryProvider, adProviderProvider);
    }

    @Override
    public void injectMembers(JokeFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get is called again for each injected instance, so whether fragments share an object
        // depends on each provider's own scoping.
        instance.viewInjector = viewInjectorProvider.get();
        instance.repository = repositoryProvider.get();
        instance.viewModelFactory = viewModelFactoryProvider.get();
        instance.adProvider = adProviderProvider.get();
    }
}
