/*
 * Dagger factory for AgreementsCheck. It stores providers for an ActionListener, a OneBinding and
 * a GetLapAgreementUseCase. Each get() pulls one value from each, in that order, and passes them
 * through newInstance to the AgreementsCheck constructor.
 */
package app.factory.subscriptions;

import app.auth2.ActionListener;
import app.auth2.OneBinding;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class AgreementsCheckFactory implements Factory<AgreementsCheck> {
    public final Provider<ActionListener> actionListenerSource;
    public final Provider<OneBinding> bindingSource;
    public final Provider<GetLapAgreementUseCase> lapAgreementSource;

    /**
     * Parameter names carry no meaning, so the mapping is positional: provider goes to
     * actionListenerSource, provider2 to bindingSource and provider3 to lapAgreementSource.
     */
    public AgreementsCheckFactory(Provider<ActionListener> provider, Provider<OneBinding> provider2, Provider<GetLapAgreementUseCase> provider3) {
        this.actionListenerSource = provider;
        this.bindingSource = provider2;
        this.lapAgreementSource = provider3;
    }

    public static AgreementsCheckFactory create(Provider<ActionListener> provider, Provider<OneBinding> provider2, Provider<GetLapAgreementUseCase> provider3) {
        return new AgreementsCheckFactory(provider, provider2, provider3);
    }

    public static AgreementsCheck newInstance(ActionListener actionListener, OneBinding oneBinding, GetLapAgreementUseCase getLapAgreementUseCase) {
        return new AgreementsCheck(actionListener, oneBinding, getLapAgreementUseCase);
    }

    @Override
    public AgreementsCheck get() {
        return newInstance(this.actionListenerSource.get(), this.bindingSource.get(), this.lapAgreementSource.get());
    }
}
