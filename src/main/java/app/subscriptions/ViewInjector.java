/*
 * Static member-injection helpers that write dependencies straight into ProductListFragment
 * fields: injectFormatter sets viewModelFactory, and injectGateway stores an
 * AccountsAgreementsHelper in billingClient.
 */
package app.subscriptions;

import billing.client.AccountsAgreementsHelper;

import viewmodel.ViewModelFactory;

public abstract class ViewInjector implements dagger.MembersInjector {

    public static void injectFormatter(ProductListFragment productListFragment, ViewModelFactory viewModelFactory) {
        productListFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectGateway(ProductListFragment productListFragment, AccountsAgreementsHelper accountsAgreementsHelper) {
        productListFragment.billingClient = accountsAgreementsHelper;
    }
}
