/*
 * Dagger module for the accounts and agreements activity. Each @ContributesAndroidInjector method
 * makes Dagger generate a subcomponent, so the returned fragment can receive member injection
 * through dagger.android when it attaches. The two @Binds methods map a concrete class onto the
 * type that other classes ask for. The module is abstract with a private constructor, so Dagger
 * reads only its declarations and never creates an instance.
 */
package eu.eldenia.app.feature.accounts

import androidx.lifecycle.ViewModel
import agreement.detail.DetailAgreementFragment
import activationsuccess.ActivationSuccessFragment
import agreements.ForcedAgreementsViewModel
import app.account.DeleteAccountFragment
import app.factory.subscriptions.AgreementsCheck
import validation.UserAndAgreementsValidationInteractor
import app.form.ForgotPasswordFragment
import app.subscriptions.ProductListFragment
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import eu.eldenia.app.feature.accounts.agreements.list.AgreementsListFragment
import eu.eldenia.app.feature.accounts.update.email.AddEmailAddressFragment
import eu.eldenia.app.feature.accounts.update.email.UpdateEmailFragment
import eu.eldenia.app.feature.accounts.update.email.VerifyOrUpdateEmailFragment
import eu.eldenia.app.feature.accounts.update.name.UpdateNameFragment
import dalnoro.DalnoRoFragment

@Module
abstract class AccountsAndAgreementsActivityModule private constructor() {

    /**
     * Dagger generates the subcomponent for this fragment type. Removing a line like this leaves
     * that fragment without an injector when it asks for one.
     */
    @ContributesAndroidInjector
    internal abstract fun bindAccountAndAgreementsFragment(): AccountAndAgreementsFragment

    @ContributesAndroidInjector
    internal abstract fun bindAgreementsListFragment(): AgreementsListFragment

    @ContributesAndroidInjector
    internal abstract fun bindDetailAgreementFragment(): DetailAgreementFragment

    @ContributesAndroidInjector
    abstract fun bindResetPasswordFragment(): ForgotPasswordFragment

    @ContributesAndroidInjector
    abstract fun bindDeleteAccountFragment(): DeleteAccountFragment

    @ContributesAndroidInjector
    internal abstract fun bindProductListFragment(): ProductListFragment

    @ContributesAndroidInjector
    internal abstract fun bindActivationSuccessFragment(): ActivationSuccessFragment

    @ContributesAndroidInjector
    internal abstract fun bindDalnoRoFragment(): DalnoRoFragment

    /**
     * Requests for a plain ViewModel are served by ForcedAgreementsViewModel. With no qualifier or
     * map key, a second unqualified ViewModel binding in the same graph would be a
     * duplicate-binding error.
     */
    @Binds
    abstract fun bindForcedAgreementsViewModel(viewModel: ForcedAgreementsViewModel): ViewModel

    /**
     * Code that depends on UserAndAgreementsValidationInteractor receives the AgreementsCheck
     * instance.
     */
    @Binds
    abstract fun bindUserAndAgreementsValidationInteractor(interactor: AgreementsCheck): UserAndAgreementsValidationInteractor

    @ContributesAndroidInjector
    internal abstract fun bindUpdateNameFragment(): UpdateNameFragment

    @ContributesAndroidInjector
    internal abstract fun bindUpdateEmailFragment(): UpdateEmailFragment

    @ContributesAndroidInjector
    internal abstract fun bindVerifyOrUpdateEmailFragment(): VerifyOrUpdateEmailFragment

    @ContributesAndroidInjector
    internal abstract fun bindAddEmailFragment(): AddEmailAddressFragment
}
