/*
 * Builds AgreementChecker instances for injection from one ScopedBinding provider; get pulls a
 * value from the provider on every call and passes it to newInstance, so each call constructs a
 * new checker instead of reusing one.
 */
package app.contests2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AgreementCheckerFactory implements Factory {
    public final Provider scopedBindingProvider;

    public AgreementCheckerFactory(Provider provider) {
        this.scopedBindingProvider = provider;
    }

    public static AgreementCheckerFactory create(Provider provider) {
        return new AgreementCheckerFactory(provider);

    }

    public static AgreementChecker newInstance(ScopedBinding scopedBinding) {
        return new AgreementChecker(scopedBinding);

    }

    @Override
    public AgreementChecker get() {
        return newInstance((ScopedBinding) this.scopedBindingProvider.get());
    }
}
