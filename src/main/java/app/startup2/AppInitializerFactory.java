/*
 * Builds a LoginViewModel from fourteen dependencies. These are a Validator, an AgreementStatus,
 * nine auth use cases, a ComponentRoot, a ResetPasswordUseCase and a DialogFactory. Each
 * dependency has its own provider field. get asks every provider once and passes the fourteen
 * values to newInstance, which hands them to the constructor. No state is kept between calls, so
 * each get returns a new LoginViewModel. The one ordering rule is the argument order shared by the
 * constructor, create, newInstance and get.
 */
package app.startup2;

import app.auth2.CheckUserExistsUseCase;
import app.auth2.ComponentRoot;
import app.auth2.CreateFacebookUserUseCase;
import app.auth2.CreateGoogleUserUseCase;
import app.auth2.FetchPendingAgreementsUseCase;
import app.auth2.GetAgreementsUseCase;
import app.auth2.GetUserUseCase;
import app.auth2.LoginFacebookUserUseCase;
import app.auth2.LoginGoogleUserUseCase;
import app.auth2.LoginNativeUserUseCase;
import app.auth2.ResetPasswordUseCase;
import app.agreement2.AgreementStatus;
import app.clientid.Validator;
import app.dialog.DialogFactory;

public final class AppInitializerFactory implements dagger.internal.Factory<LoginViewModel> {
    /**
     * The fields are declared in a different order from the constructor parameters. When adding or
     * moving a dependency, follow the parameter order, not this list.
     */
    public final javax.inject.Provider<ComponentRoot> componentRootProvider;
    public final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    public final javax.inject.Provider<CheckUserExistsUseCase> checkUserExistsUseCaseProvider;
    public final javax.inject.Provider<GetAgreementsUseCase> getAgreementsUseCaseProvider;
    public final javax.inject.Provider<LoginNativeUserUseCase> loginNativeUserUseCaseProvider;
    public final javax.inject.Provider<CreateFacebookUserUseCase> createFacebookUserUseCaseProvider;
    /**
     * Only this field and mValidatorProvider carry the m prefix; their constructor parameters drop
     * it.
     */
    public final javax.inject.Provider<AgreementStatus> mAgreementStatusProvider;
    public final javax.inject.Provider<Validator> mValidatorProvider;
    public final javax.inject.Provider<CreateGoogleUserUseCase> createGoogleUserUseCaseProvider;
    public final javax.inject.Provider<FetchPendingAgreementsUseCase> fetchPendingAgreementsUseCaseProvider;
    public final javax.inject.Provider<GetUserUseCase> getUserUseCaseProvider;
    public final javax.inject.Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;
    public final javax.inject.Provider<LoginFacebookUserUseCase> loginFacebookUserUseCaseProvider;
    public final javax.inject.Provider<LoginGoogleUserUseCase> loginGoogleUserUseCaseProvider;

    /**
     * Parameter order: validator, agreement status, native login, user-exists check, Google login,
     * Facebook login, Google create, Facebook create, get user, get agreements, fetch pending
     * agreements, component root, reset password, dialog factory. create, newInstance and get
     * repeat exactly this order. It also has to match the LoginViewModel constructor, so a new
     * dependency must be inserted at the same position in all five places.
     */
    public AppInitializerFactory(javax.inject.Provider<Validator> validatorProvider, javax.inject.Provider<AgreementStatus> agreementStatusProvider, javax.inject.Provider<LoginNativeUserUseCase> loginNativeUserUseCaseProvider, javax.inject.Provider<CheckUserExistsUseCase> checkUserExistsUseCaseProvider, javax.inject.Provider<LoginGoogleUserUseCase> loginGoogleUserUseCaseProvider, javax.inject.Provider<LoginFacebookUserUseCase> loginFacebookUserUseCaseProvider, javax.inject.Provider<CreateGoogleUserUseCase> createGoogleUserUseCaseProvider, javax.inject.Provider<CreateFacebookUserUseCase> createFacebookUserUseCaseProvider, javax.inject.Provider<GetUserUseCase> getUserUseCaseProvider, javax.inject.Provider<GetAgreementsUseCase> getAgreementsUseCaseProvider, javax.inject.Provider<FetchPendingAgreementsUseCase> fetchPendingAgreementsUseCaseProvider, javax.inject.Provider<ComponentRoot> componentRootProvider, javax.inject.Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider, javax.inject.Provider<DialogFactory> dialogFactoryProvider) {
        this.mValidatorProvider = validatorProvider;
        this.mAgreementStatusProvider = agreementStatusProvider;
        this.loginNativeUserUseCaseProvider = loginNativeUserUseCaseProvider;
        this.checkUserExistsUseCaseProvider = checkUserExistsUseCaseProvider;
        this.loginGoogleUserUseCaseProvider = loginGoogleUserUseCaseProvider;
        this.loginFacebookUserUseCaseProvider = loginFacebookUserUseCaseProvider;
        this.createGoogleUserUseCaseProvider = createGoogleUserUseCaseProvider;
        this.createFacebookUserUseCaseProvider = createFacebookUserUseCaseProvider;
        this.getUserUseCaseProvider = getUserUseCaseProvider;
        this.getAgreementsUseCaseProvider = getAgreementsUseCaseProvider;
        this.fetchPendingAgreementsUseCaseProvider = fetchPendingAgreementsUseCaseProvider;
        this.componentRootProvider = componentRootProvider;
        this.resetPasswordUseCaseProvider = resetPasswordUseCaseProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
    }

    public static AppInitializerFactory create(javax.inject.Provider<Validator> validatorProvider, javax.inject.Provider<AgreementStatus> agreementStatusProvider, javax.inject.Provider<LoginNativeUserUseCase> loginNativeUserUseCaseProvider, javax.inject.Provider<CheckUserExistsUseCase> checkUserExistsUseCaseProvider, javax.inject.Provider<LoginGoogleUserUseCase> loginGoogleUserUseCaseProvider, javax.inject.Provider<LoginFacebookUserUseCase> loginFacebookUserUseCaseProvider, javax.inject.Provider<CreateGoogleUserUseCase> createGoogleUserUseCaseProvider, javax.inject.Provider<CreateFacebookUserUseCase> createFacebookUserUseCaseProvider, javax.inject.Provider<GetUserUseCase> getUserUseCaseProvider, javax.inject.Provider<GetAgreementsUseCase> getAgreementsUseCaseProvider, javax.inject.Provider<FetchPendingAgreementsUseCase> fetchPendingAgreementsUseCaseProvider, javax.inject.Provider<ComponentRoot> componentRootProvider, javax.inject.Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider, javax.inject.Provider<DialogFactory> dialogFactoryProvider) {
        return new AppInitializerFactory(validatorProvider, agreementStatusProvider, loginNativeUserUseCaseProvider, checkUserExistsUseCaseProvider, loginGoogleUserUseCaseProvider, loginFacebookUserUseCaseProvider, createGoogleUserUseCaseProvider, createFacebookUserUseCaseProvider, getUserUseCaseProvider, getAgreementsUseCaseProvider, fetchPendingAgreementsUseCaseProvider, componentRootProvider, resetPasswordUseCaseProvider, dialogFactoryProvider);
    }

    /**
     * Use this when all fourteen dependencies are already held and no providers are involved.
     */
    public static LoginViewModel newInstance(Validator validator, AgreementStatus agreementStatus, LoginNativeUserUseCase loginNativeUserUseCase, CheckUserExistsUseCase checkUserExistsUseCase, LoginGoogleUserUseCase loginGoogleUserUseCase, LoginFacebookUserUseCase loginFacebookUserUseCase, CreateGoogleUserUseCase createGoogleUserUseCase, CreateFacebookUserUseCase createFacebookUserUseCase, GetUserUseCase getUserUseCase, GetAgreementsUseCase getAgreementsUseCase, FetchPendingAgreementsUseCase fetchPendingAgreementsUseCase, ComponentRoot componentRoot, ResetPasswordUseCase resetPasswordUseCase, DialogFactory dialogFactory) {
        return new LoginViewModel(validator, agreementStatus, loginNativeUserUseCase, checkUserExistsUseCase, loginGoogleUserUseCase, loginFacebookUserUseCase, createGoogleUserUseCase, createFacebookUserUseCase, getUserUseCase, getAgreementsUseCase, fetchPendingAgreementsUseCase, componentRoot, resetPasswordUseCase, dialogFactory);
    }

    @Override // javax.inject.Provider
    public LoginViewModel get() {
        // One get call makes fourteen provider calls, in constructor order starting with the
        // validator, then one constructor call. If any provider throws, no LoginViewModel is
        // built. The casts repeat the types the providers already declare.
        return newInstance((Validator) this.mValidatorProvider.get(), (AgreementStatus) this.mAgreementStatusProvider.get(), (LoginNativeUserUseCase) this.loginNativeUserUseCaseProvider.get(), (CheckUserExistsUseCase) this.checkUserExistsUseCaseProvider.get(), (LoginGoogleUserUseCase) this.loginGoogleUserUseCaseProvider.get(), (LoginFacebookUserUseCase) this.loginFacebookUserUseCaseProvider.get(), (CreateGoogleUserUseCase) this.createGoogleUserUseCaseProvider.get(), (CreateFacebookUserUseCase) this.createFacebookUserUseCaseProvider.get(), (GetUserUseCase) this.getUserUseCaseProvider.get(), (GetAgreementsUseCase) this.getAgreementsUseCaseProvider.get(), (FetchPendingAgreementsUseCase) this.fetchPendingAgreementsUseCaseProvider.get(), (ComponentRoot) this.componentRootProvider.get(), (ResetPasswordUseCase) this.resetPasswordUseCaseProvider.get(), (DialogFactory) this.dialogFactoryProvider.get());
    }
}
