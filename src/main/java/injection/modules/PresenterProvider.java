/*
 * Dagger factory that gets a DialogFactory by passing a ResourceProvider to
 * SponsoredCampaignsDialogComponent.Companion.createPresenter. get() resolves the provider and
 * calls provideService on each call, so nothing is cached between calls.
 */
package injection.modules;

import app.dialog.DialogFactory;

import app.location2.ResourceProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterProvider implements Factory {
	/**
	 * get() casts this provider's value to ResourceProvider, so a provider of any other type makes
	 * get() throw ClassCastException.
	 */
	public final Provider dependencyProvider;

	public PresenterProvider(Provider dependencyProvider) {
		this.dependencyProvider = dependencyProvider;
	}

	public static PresenterProvider of(Provider dependencyProvider) {
		return new PresenterProvider(dependencyProvider);
	}

	/**
	 * A null from createPresenter fails here with an exception instead of being passed on.
	 */
	public static DialogFactory provideService(ResourceProvider dependency) {
		return Preconditions.checkNotNullFromProvides(SponsoredCampaignsDialogComponent.Companion.createPresenter(dependency));
	}

	@Override
	public DialogFactory get() {
		return provideService((ResourceProvider) dependencyProvider.get());
	}
}
