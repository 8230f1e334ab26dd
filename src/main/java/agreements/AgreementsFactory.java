/*
 * Dagger factory that builds a ForcedAgreementsViewModel from a RegistryProvider. get resolves the
 * provider on every call and passes the result to newInstance, so each call returns a new view
 * model.
 */
package agreements;

import app.auth2.RegistryProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgreementsFactory implements Factory<ForcedAgreementsViewModel> {
	public final Provider<RegistryProvider> provider;

	public AgreementsFactory(Provider<RegistryProvider> provider) {
		this.provider = provider;
	}

	public static AgreementsFactory create(Provider<RegistryProvider> provider) {
		return new AgreementsFactory(provider);
	}

	@Override
	public ForcedAgreementsViewModel get() {
		return newInstance(provider.get());
	}

	public static ForcedAgreementsViewModel newInstance(RegistryProvider registryProvider) {
		return new ForcedAgreementsViewModel(registryProvider);
	}
}
