/*
 * Fills the dependency fields of a JokeListFragment from five providers passed in at construction.
 * Each call to injectMembers asks every provider for a value again, so whether the fragment gets
 * shared or fresh objects depends on the providers, not on this class. The provider fields carry
 * role words that differ from the types they supply: settingsProvider yields the SpeechHelper,
 * analyticsProvider the AdFactory and navigatorProvider the ViewInjector.
 */
package com.dalbebex.joke.list;

import com.dalbebex.joke.AdFactory;
import com.dalbebex.joke.ViewInjector;
import com.dalbebex.joke.sync.JokeRepository;
import com.dalbebex.joke.sync.SpeechHelper;
import com.dalbebex.joke.viewmodel.JokeViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JokeListFragment_MembersInjector
    implements MembersInjector<JokeListFragment> {
  private final Provider<JokeRepository> repositoryProvider;

  private final Provider<JokeViewModelFactory> viewModelProvider;

  private final Provider<SpeechHelper> settingsProvider;

  private final Provider<AdFactory> analyticsProvider;

  private final Provider<ViewInjector> navigatorProvider;

  public JokeListFragment_MembersInjector(
      Provider<JokeRepository> repositoryProvider,
      Provider<JokeViewModelFactory> viewModelProvider,
      Provider<SpeechHelper> settingsProvider,
      Provider<AdFactory> analyticsProvider,
      Provider<ViewInjector> navigatorProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and the failure appears later, when injectMembers calls get on it.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<JokeListFragment> create(
      Provider<JokeRepository> repositoryProvider,
      Provider<JokeViewModelFactory> viewModelProvider,
      Provider<SpeechHelper> settingsProvider,
      Provider<AdFactory> analyticsProvider,
      Provider<ViewInjector> navigatorProvider) {
    return new JokeListFragment_MembersInjector(
        repositoryProvider,
        viewModelProvider,
        settingsProvider,
        analyticsProvider,
        navigatorProvider);
  }

  @Override
  public void injectMembers(JokeListFragment instance) {
    // A null fragment is rejected up front, so the exception names the cause instead of appearing
    // as a bare field access failure.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment fields are assigned directly, so they must stay non-private and visible to this
    // package.
    instance.jokeDataSource = repositoryProvider.get();
    instance.viewModelFactory = viewModelProvider.get();
    instance.speechHelper = settingsProvider.get();
    instance.adProvider = analyticsProvider.get();
    instance.viewInjector = navigatorProvider.get();
  }
}
