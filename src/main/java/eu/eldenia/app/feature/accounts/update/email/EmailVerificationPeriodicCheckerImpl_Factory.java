/*
 * Creates EmailVerificationPeriodicCheckerImpl from a CoroutineDispatcher and a SecondPort, each
 * looked up through its Provider when get() is called. newInstance builds the object directly from
 * values that are already resolved.
 */
package eu.eldenia.app.feature.accounts.update.email;

import kotlinx.coroutines.CoroutineDispatcher;

import app.auth2.SecondPort;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EmailVerificationPeriodicCheckerImpl_Factory implements Factory<EmailVerificationPeriodicCheckerImpl> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<SecondPort> refreshUserProvider;

  public EmailVerificationPeriodicCheckerImpl_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<SecondPort> refreshUserProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.refreshUserProvider = refreshUserProvider;
  }

  @Override
  public EmailVerificationPeriodicCheckerImpl get() {
    // dispatcherProvider is resolved before refreshUserProvider, matching the constructor's
    // parameter order. Every call makes a new checker, while the dispatcher and SecondPort may be
    // shared depending on how their providers are bound.
    return newInstance(dispatcherProvider.get(), refreshUserProvider.get());
  }

  public static EmailVerificationPeriodicCheckerImpl_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<SecondPort> refreshUserProvider) {
    return new EmailVerificationPeriodicCheckerImpl_Factory(dispatcherProvider, refreshUserProvider);
  }

  public static EmailVerificationPeriodicCheckerImpl newInstance(
      CoroutineDispatcher dispatcher, SecondPort refreshUser) {
    return new EmailVerificationPeriodicCheckerImpl(dispatcher, refreshUser);
  }
}
