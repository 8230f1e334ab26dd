package app.store;

import app.agreement2.AgreementStatus;

import app.devices.DeviceInfo;

import app.network2.ApplicationInfo2;

import qp.a_2;

import w7.d_2;

public final class FeatureFactory implements d_2 {
    public final a_2 configProvider;
    public final a_2 repositoryProvider;
    public final a_2 storeProvider;

    public FeatureFactory(a_2 repositoryProvider, a_2 storeProvider, a_2 configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
    }

    public static FeatureFactory create(a_2 repositoryProvider, a_2 storeProvider, a_2 configProvider) {
        return new FeatureFactory(repositoryProvider, storeProvider, configProvider);
    }

    /**
     * Each call builds a new DeviceReportBuilder.
     */
    public static DeviceReportBuilder newInstance(AgreementStatus agreementStatus, DeviceInfo deviceInfo, ApplicationInfo2 applicationInfo2) {
        return new DeviceReportBuilder(agreementStatus, deviceInfo, applicationInfo2);
    }

    @Override
    public DeviceReportBuilder get() {
        // Names don't match types: repositoryProvider must yield AgreementStatus, storeProvider
        // DeviceInfo, configProvider ApplicationInfo2. A mismatch throws ClassCastException.
        return newInstance((AgreementStatus) this.repositoryProvider.get(), (DeviceInfo) this.storeProvider.get(), (ApplicationInfo2) this.configProvider.get());
    }
}
