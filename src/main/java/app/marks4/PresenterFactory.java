/*
 * Builds a SharedMarksChecker from five dependencies held in raw providers. The constructor and
 * create store them by position, and get reads each provider, casts the value and passes all five
 * to newInstance. No instance is cached.
 */
package app.marks4;

import app.contests2.AgreementCheckUseCase;
import app.scan.delete.GetAllScans;

import gadget.GadgetConnectionManager;

import marks.MarksRepository;
import user.UserRepository;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory {
    public final javax.inject.Provider gadgetConnectionManagerProvider;
    /**
     * Must yield the MarksRepository imported from the marks package, not the app.mirera interface
     * of the same name.
     */
    public final javax.inject.Provider repositoryProvider;
    public final javax.inject.Provider getAllScansProvider;
    /**
     * Must yield an AgreementCheckUseCase; get passes that value as newInstance's isMarkShared
     * argument.
     */
    public final javax.inject.Provider isMarkSharedProvider;
    public final javax.inject.Provider userRepositoryProvider;

    /**
     * Providers are taken by position.
     */
    public PresenterFactory(javax.inject.Provider provider,
        javax.inject.Provider provider2, javax.inject.Provider provider3,
        javax.inject.Provider provider4,
        javax.inject.Provider provider5) {
        this.gadgetConnectionManagerProvider = provider;
        this.repositoryProvider = provider2;
        this.getAllScansProvider = provider3;
        this.isMarkSharedProvider = provider4;
        this.userRepositoryProvider = provider5;
    }

    public static PresenterFactory create(javax.inject.Provider provider,
        javax.inject.Provider provider2, javax.inject.Provider provider3,
        javax.inject.Provider provider4,
        javax.inject.Provider provider5) {
        return new PresenterFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Static builder taking ready values in the same order as the providers; get delegates here,
     * so construction happens in one place.
     */
    public static SharedMarksChecker newInstance(GadgetConnectionManager gadgetConnectionManager,
        MarksRepository repository, GetAllScans getAllScans,
        AgreementCheckUseCase isMarkShared, UserRepository userRepository) {
        return new SharedMarksChecker(gadgetConnectionManager, repository, getAllScans, isMarkShared, userRepository);
    }

    @Override
    public SharedMarksChecker get() {
        // Providers are cast in order to GadgetConnectionManager, MarksRepository,
        // GetAllScans, AgreementCheckUseCase and UserRepository. A wrong order fails here with
        // ClassCastException. Each call builds a new checker.
        return newInstance((GadgetConnectionManager) this.gadgetConnectionManagerProvider.get(), (MarksRepository) this.repositoryProvider.get(),
            (GetAllScans) this.getAllScansProvider.get(), (AgreementCheckUseCase) this.isMarkSharedProvider.get(), (UserRepository) this.userRepositoryProvider.get());
    }
}
