package agreements2;

import app.agreement2.AgreementService;

import app.agreement2.AgreementStatus;

import qp.a_2;

import w7.d_2;

import w7.g_2;

public final class ScanRepositoryFactory implements d_2 {
    public final a_2 configProvider;

    public ScanRepositoryFactory(a_2 provider) {
        this.configProvider = provider;
    }

    public static ScanRepositoryFactory create(a_2 provider) {
        return new ScanRepositoryFactory(provider);
    }

    public static AgreementStatus newInstance(AgreementService agreementService) {
        // Built through AuthModule.provideRepository. The result passes through g_2.d before the
        // cast to AgreementStatus.
        return (AgreementStatus) g_2.d(AuthModule.Companion.provideRepository(agreementService));
    }

    @Override
    public AgreementStatus get() {
        // configProvider must yield an AgreementService.
        return newInstance((AgreementService) this.configProvider.get());
    }
}
