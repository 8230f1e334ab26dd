/*
 * Supplies AccountViewModel instances for dependency injection. get() pulls a PSupplier, an MPort
 * and a DialogFactory from three held providers and passes them, in that order, to create, which
 * builds a new view model on each call.
 */
package app.account;

import app.auth2.MPort;
import app.auth2.PSupplier;
import app.dialog.DialogFactory;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ReadingProvider implements Factory {
    public final Provider pageProvider;
    public final Provider modelProvider;
    public final Provider helperProvider;

    public ReadingProvider(Provider provider, Provider provider2, Provider provider3) {
        this.pageProvider = provider;
        this.modelProvider = provider2;
        this.helperProvider = provider3;
    }

    public static ReadingProvider of(Provider provider, Provider provider2, Provider provider3) {
        return new ReadingProvider(provider, provider2, provider3);
    }

    public static AccountViewModel create(PSupplier pSupplier, MPort port, DialogFactory dialogFactory) {
        return new AccountViewModel(pSupplier, port, dialogFactory);
    }

    @Override
    public AccountViewModel get() {
        // Providers are read only here, so their values are fetched on each get() and not at
        // construction. A provider that yields the wrong type fails with a ClassCastException.
        return create((PSupplier) this.pageProvider.get(), (MPort) this.modelProvider.get(), (DialogFactory) this.helperProvider.get());
    }
}
