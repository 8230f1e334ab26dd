/*
 * Dagger factory for CountrySupportCheck with one AgreementStatus dependency. get() fetches the
 * status from the stored provider on every call and passes it through newInstance into a new
 * CountrySupportCheck.
 */
package app.factory.subscriptions;

import app.agreement2.AgreementStatus;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class CountrySupportCheckFactory implements Factory<CountrySupportCheck> {
    public final Provider<AgreementStatus> agreementStatusSource;

    public CountrySupportCheckFactory(Provider<AgreementStatus> provider) {
        this.agreementStatusSource = provider;
    }

    public static CountrySupportCheckFactory create(Provider<AgreementStatus> provider) {
        return new CountrySupportCheckFactory(provider);
    }

    public static CountrySupportCheck newInstance(AgreementStatus agreementStatus) {
        return new CountrySupportCheck(agreementStatus);
    }

    @Override
    public CountrySupportCheck get() {
        return newInstance(this.agreementStatusSource.get());
    }
}
