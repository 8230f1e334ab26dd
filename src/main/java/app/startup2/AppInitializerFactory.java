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

/**
 * Builds a LoginViewModel from fourteen dependencies. Despite the class name, it does no startup
 * work of its own, and each get call creates a new view model.
 */
public final class AppInitializerFactory implements w7.d_2<LoginViewModel> {
    /**
     * The fields are declared in a different order from the constructor parameters. Field order
     * has no effect on behaviour.
     */
    public final qp.a_2<ComponentRoot> componentRootProvider;
    public final qp.a_2<DialogFactory> dialogFactoryProvider;
    public final qp.a_2<CheckUserExistsUseCase> checkUserExistsUseCaseProvider;
    public final qp.a_2<GetAgreementsUseCase> getAgreementsUseCaseProvider;
    public final qp.a_2<LoginNativeUserUseCase> loginNativeUserUseCaseProvider;
    public final qp.a_2<CreateFacebookUserUseCase> createFacebookUserUseCaseProvider;
    public final qp.a_2<AgreementStatus> mAgreementStatusProvider;
    public final qp.a_2<Validator> mValidatorProvider;
    public final qp.a_2<CreateGoogleUserUseCase> createGoogleUserUseCaseProvider;
    public final qp.a_2<FetchPendingAgreementsUseCase> fetchPendingAgreementsUseCaseProvider;
    public final qp.a_2<GetUserUseCase> getUserUseCaseProvider;
    public final qp.a_2<ResetPasswordUseCase> resetPasswordUseCaseProvider;
    public final qp.a_2<LoginFacebookUserUseCase> loginFacebookUserUseCaseProvider;
    public final qp.a_2<LoginGoogleUserUseCase> loginGoogleUserUseCaseProvider;

    /**
     * The parameters start with the validator, agreement status and native login, an order that
     * differs from the fields above. The constructor, create, newInstance and get all use this
     * sequence, and it must match the LoginViewModel constructor, so change all four together.
     */
    public AppInitializerFactory(qp.a_2<Validator> validatorProvider, qp.a_2<AgreementStatus> agreementStatusProvider, qp.a_2<LoginNativeUserUseCase> loginNativeUserUseCaseProvider, qp.a_2<CheckUserExistsUseCase> checkUserExistsUseCaseProvider, qp.a_2<LoginGoogleUserUseCase> loginGoogleUserUseCaseProvider, qp.a_2<LoginFacebookUserUseCase> loginFacebookUserUseCaseProvider, qp.a_2<CreateGoogleUserUseCase> createGoogleUserUseCaseProvider, qp.a_2<CreateFacebookUserUseCase> createFacebookUserUseCaseProvider, qp.a_2<GetUserUseCase> getUserUseCaseProvider, qp.a_2<GetAgreementsUseCase> getAgreementsUseCaseProvider, qp.a_2<FetchPendingAgreementsUseCase> fetchPendingAgreementsUseCaseProvider, qp.a_2<ComponentRoot> componentRootProvider, qp.a_2<ResetPasswordUseCase> resetPasswordUseCaseProvider, qp.a_2<DialogFactory> dialogFactoryProvider) {
        // The validator and agreement status go into the m-prefixed fields, while the other
        // parameters keep their own names.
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

    /**
     * Only wraps the providers. Nothing is fetched until get is called.
     */
    public static AppInitializerFactory create(qp.a_2<Validator> validatorProvider, qp.a_2<AgreementStatus> agreementStatusProvider, qp.a_2<LoginNativeUserUseCase> loginNativeUserUseCaseProvider, qp.a_2<CheckUserExistsUseCase> checkUserExistsUseCaseProvider, qp.a_2<LoginGoogleUserUseCase> loginGoogleUserUseCaseProvider, qp.a_2<LoginFacebookUserUseCase> loginFacebookUserUseCaseProvider, qp.a_2<CreateGoogleUserUseCase> createGoogleUserUseCaseProvider, qp.a_2<CreateFacebookUserUseCase> createFacebookUserUseCaseProvider, qp.a_2<GetUserUseCase> getUserUseCaseProvider, qp.a_2<GetAgreementsUseCase> getAgreementsUseCaseProvider, qp.a_2<FetchPendingAgreementsUseCase> fetchPendingAgreementsUseCaseProvider, qp.a_2<ComponentRoot> componentRootProvider, qp.a_2<ResetPasswordUseCase> resetPasswordUseCaseProvider, qp.a_2<DialogFactory> dialogFactoryProvider) {
        return new AppInitializerFactory(validatorProvider, agreementStatusProvider, loginNativeUserUseCaseProvider, checkUserExistsUseCaseProvider, loginGoogleUserUseCaseProvider, loginFacebookUserUseCaseProvider, createGoogleUserUseCaseProvider, createFacebookUserUseCaseProvider, getUserUseCaseProvider, getAgreementsUseCaseProvider, fetchPendingAgreementsUseCaseProvider, componentRootProvider, resetPasswordUseCaseProvider, dialogFactoryProvider);
    }

    /**
     * Takes ready instances rather than providers, so a caller can build a view model without this
     * factory.
     */
    public static LoginViewModel newInstance(Validator validator, AgreementStatus agreementStatus, LoginNativeUserUseCase loginNativeUserUseCase, CheckUserExistsUseCase checkUserExistsUseCase, LoginGoogleUserUseCase loginGoogleUserUseCase, LoginFacebookUserUseCase loginFacebookUserUseCase, CreateGoogleUserUseCase createGoogleUserUseCase, CreateFacebookUserUseCase createFacebookUserUseCase, GetUserUseCase getUserUseCase, GetAgreementsUseCase getAgreementsUseCase, FetchPendingAgreementsUseCase fetchPendingAgreementsUseCase, ComponentRoot componentRoot, ResetPasswordUseCase resetPasswordUseCase, DialogFactory dialogFactory) {
        return new LoginViewModel(validator, agreementStatus, loginNativeUserUseCase, checkUserExistsUseCase, loginGoogleUserUseCase, loginFacebookUserUseCase, createGoogleUserUseCase, createFacebookUserUseCase, getUserUseCase, getAgreementsUseCase, fetchPendingAgreementsUseCase, componentRoot, resetPasswordUseCase, dialogFactory);
    }

    @Override // qp.a_2
    public LoginViewModel get() {
        // Every provider is read on each call, left to right in constructor order, which means
        // fourteen get calls per view model. If one throws, the later providers are not read and
        // no view model is built.
        return newInstance((Validator) this.mValidatorProvider.get(), (AgreementStatus) this.mAgreementStatusProvider.get(), (LoginNativeUserUseCase) this.loginNativeUserUseCaseProvider.get(), (CheckUserExistsUseCase) this.checkUserExistsUseCaseProvider.get(), (LoginGoogleUserUseCase) this.loginGoogleUserUseCaseProvider.get(), (LoginFacebookUserUseCase) this.loginFacebookUserUseCaseProvider.get(), (CreateGoogleUserUseCase) this.createGoogleUserUseCaseProvider.get(), (CreateFacebookUserUseCase) this.createFacebookUserUseCaseProvider.get(), (GetUserUseCase) this.getUserUseCaseProvider.get(), (GetAgreementsUseCase) this.getAgreementsUseCaseProvider.get(), (FetchPendingAgreementsUseCase) this.fetchPendingAgreementsUseCaseProvider.get(), (ComponentRoot) this.componentRootProvider.get(), (ResetPasswordUseCase) this.resetPasswordUseCaseProvider.get(), (DialogFactory) this.dialogFactoryProvider.get());
    }
}
