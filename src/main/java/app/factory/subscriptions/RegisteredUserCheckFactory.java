/*
 * Dagger factory for RegisteredUserCheck, which depends only on AgreementStatus. Each get()
 * fetches a status from the stored provider and passes it through newInstance into a new
 * RegisteredUserCheck.
 */
package app.factory.subscriptions;

import app.agreement2.AgreementStatus;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class RegisteredUserCheckFactory implements Factory<RegisteredUserCheck> {
    public final Provider<AgreementStatus> agreementStatusSource;

    public RegisteredUserCheckFactory(Provider<AgreementStatus> provider) {
        this.agreementStatusSource = provider;
    }

    public static RegisteredUserCheckFactory create(Provider<AgreementStatus> provider) {
        return new RegisteredUserCheckFactory(provider);
    }

    public static RegisteredUserCheck newInstance(AgreementStatus agreementStatus) {
        return new RegisteredUserCheck(agreementStatus);
    }

    @Override
    public RegisteredUserCheck get() {
        return newInstance(this.agreementStatusSource.get());
    }
}
