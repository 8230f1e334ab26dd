/*
 * Dagger factory that builds a DeviceReportBuilder from an AgreementStatus, a DeviceInfo and an
 * ApplicationInfo2, creating a new one on every get.
 */
package app.store;

import app.agreement2.AgreementStatus;

import app.devices.DeviceInfo;

import app.network2.ApplicationInfo2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FeatureFactory implements Factory {
    public final Provider configProvider;
    public final Provider repositoryProvider;
    public final Provider storeProvider;

    /**
     * repositoryProvider must yield the AgreementStatus, storeProvider the DeviceInfo and
     * configProvider the ApplicationInfo2, in the same order newInstance takes them.
     */
    public FeatureFactory(Provider repositoryProvider, Provider storeProvider, Provider configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
    }

    public static FeatureFactory create(Provider repositoryProvider, Provider storeProvider, Provider configProvider) {
        return new FeatureFactory(repositoryProvider, storeProvider, configProvider);
    }

    public static DeviceReportBuilder newInstance(AgreementStatus agreementStatus, DeviceInfo deviceInfo, ApplicationInfo2 applicationInfo2) {
        return new DeviceReportBuilder(agreementStatus, deviceInfo, applicationInfo2);
    }

    @Override
    public DeviceReportBuilder get() {
        // A provider yielding the wrong type fails here with ClassCastException.
        return newInstance((AgreementStatus) this.repositoryProvider.get(), (DeviceInfo) this.storeProvider.get(), (ApplicationInfo2) this.configProvider.get());
    }
}
