/*
 * Builds an AuthViewModel for dependency injection from fifteen providers. get() resolves each
 * provider, casts the value to the type the AuthViewModel constructor expects and hands all
 * fifteen values to createServices. createServices only calls that constructor, and it can be
 * called by itself when the values are already in hand. Each get() call asks every provider again,
 * so whether instances are shared is decided by the providers, not by this class.
 */
package app.authentication;

import app.agreement2.AgreementStatus;
import app.auth2.ComponentRoot;
import app.auth2.FirstPort;
import app.auth2.FirstSupplier;
import app.auth2.FourthPort;
import app.auth2.FourthPort2;
import app.auth2.OneBinding2;
import app.auth2.SecondPort;
import app.auth2.ThreeHandle;
import app.auth2.ThreeSupplier;
import app.auth2.ZeroSupplierB;
import app.clientid.Validator;
import app.country2.ScreenFactory;
import app.country3.PreferencesStore;
import app.dialog.DialogFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SessionServicesFactory implements Factory {
    /**
     * Field names do not say what is fetched; only the cast in get() does. For example,
     * servicesVaultProvider must yield a Validator, localeMonitorProvider a ScreenFactory and
     * featureProvider a DialogFactory.
     */
    public final Provider accountServiceProvider;
    public final Provider agreementStatusProvider;
    public final Provider dateFormatterProvider;
    public final Provider featureProvider;
    public final Provider localeMonitorProvider;
    public final Provider loggerProvider;
    public final Provider preferencesProvider;
    public final Provider resourceProvider;
    public final Provider servicesFactoryProvider;
    public final Provider servicesVaultProvider;
    public final Provider sessionManagerProvider;
    public final Provider settingsProvider;
    public final Provider uploadStateProvider;
    public final Provider verificationErrorMessageProvider;
    public final Provider verificationErrorRendererProvider;

    /**
     * Parameter order differs from the field declaration order. get() reads the fields by name, so
     * only the pairing of each parameter with its field matters, and callers must pass providers
     * in this parameter order.
     */
    public SessionServicesFactory(Provider preferencesProvider, Provider servicesVaultProvider, Provider localeMonitorProvider, Provider agreementStatusProvider, Provider resourceProvider, Provider settingsProvider, Provider uploadStateProvider, Provider dateFormatterProvider, Provider verificationErrorMessageProvider, Provider verificationErrorRendererProvider, Provider accountServiceProvider, Provider sessionManagerProvider, Provider servicesFactoryProvider, Provider loggerProvider, Provider featureProvider) {
        this.preferencesProvider = preferencesProvider;
        this.servicesVaultProvider = servicesVaultProvider;
        this.localeMonitorProvider = localeMonitorProvider;
        this.agreementStatusProvider = agreementStatusProvider;
        this.resourceProvider = resourceProvider;
        this.settingsProvider = settingsProvider;
        this.uploadStateProvider = uploadStateProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.verificationErrorMessageProvider = verificationErrorMessageProvider;
        this.verificationErrorRendererProvider = verificationErrorRendererProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.servicesFactoryProvider = servicesFactoryProvider;
        this.loggerProvider = loggerProvider;
        this.featureProvider = featureProvider;
    }

    /**
     * Only forwards to the constructor with the same parameter order. No provider is called here,
     * so nothing is resolved until get().
     */
    public static SessionServicesFactory create(Provider preferencesProvider, Provider servicesVaultProvider, Provider localeMonitorProvider, Provider agreementStatusProvider, Provider resourceProvider, Provider settingsProvider, Provider uploadStateProvider, Provider dateFormatterProvider, Provider verificationErrorMessageProvider, Provider verificationErrorRendererProvider, Provider accountServiceProvider, Provider sessionManagerProvider, Provider servicesFactoryProvider, Provider loggerProvider, Provider featureProvider) {
        return new SessionServicesFactory(preferencesProvider, servicesVaultProvider, localeMonitorProvider, agreementStatusProvider, resourceProvider, settingsProvider, uploadStateProvider, dateFormatterProvider, verificationErrorMessageProvider, verificationErrorRendererProvider, accountServiceProvider, sessionManagerProvider, servicesFactoryProvider, loggerProvider, featureProvider);
    }

    /**
     * Each argument goes to the AuthViewModel constructor in the same position, so this parameter
     * order must match that constructor's.
     */
    public static AuthViewModel createServices(PreferencesStore preferencesStore, Validator validator, ScreenFactory screenFactory, AgreementStatus agreementStatus, FourthPort fourthPort, FirstPort firstPort, ZeroSupplierB zeroSupplierB, OneBinding2 oneBinding2, FourthPort2 fourthPort2, ThreeHandle threeHandle, FirstSupplier firstSupplier, SecondPort secondPort, ComponentRoot componentRoot, ThreeSupplier threeSupplier, DialogFactory dialogFactory) {
        return new AuthViewModel(preferencesStore, validator, screenFactory, agreementStatus, fourthPort, firstPort, zeroSupplierB, oneBinding2, fourthPort2, threeHandle, firstSupplier, secondPort, componentRoot, threeSupplier, dialogFactory);
    }

    @Override
    public AuthViewModel get() {
        // The casts are unchecked against the raw Provider type, so a provider that supplies
        // another type fails here with ClassCastException. Java evaluates arguments left to right,
        // so preferencesProvider is asked first and featureProvider last.
        return createServices((PreferencesStore) this.preferencesProvider.get(), (Validator) this.servicesVaultProvider.get(), (ScreenFactory) this.localeMonitorProvider.get(), (AgreementStatus) this.agreementStatusProvider.get(), (FourthPort) this.resourceProvider.get(), (FirstPort) this.settingsProvider.get(), (ZeroSupplierB) this.uploadStateProvider.get(), (OneBinding2) this.dateFormatterProvider.get(), (FourthPort2) this.verificationErrorMessageProvider.get(), (ThreeHandle) this.verificationErrorRendererProvider.get(), (FirstSupplier) this.accountServiceProvider.get(), (SecondPort) this.sessionManagerProvider.get(), (ComponentRoot) this.servicesFactoryProvider.get(), (ThreeSupplier) this.loggerProvider.get(), (DialogFactory) this.featureProvider.get());
    }
}
