/*
 * Walks from the account screen to the agreements list and into one agreement, all through the
 * app's component and the test web services. The account view model is waited on until loaded,
 * then sent the agreements click. The test waits until the list fragment has a view, lays out its
 * recycler until three rows exist, and checks their titles. It then clicks the third row, waits
 * for the detail fragment and its title, and dispatches the answer. Finally it polls the
 * agreements service until the "marketing" agreement reports "agree".
 */
package eu.eldenia.app.feature.accounts.agreements.list

import agreement.detail.AgreementViewModel
import agreement.detail.DetailAgreementFragment
import agreement.detail.NoopStrategy
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.injection2.AccountsInjectors
import app.injection2.AgreementInjectors
import eu.eldenia.app.feature.accounts.AccountAndAgreementsFragment
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsActivity
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsViewModel
import eu.eldenia.app.feature.accounts.AgreementsViewAction
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testing.WebServicesAtStart
import testing.waitFor
import testing.signedInWithAccounts
import testing.tellOnline

/**
 * The agreements list, opened from the account screen through the app's component: it shows the
 * signed-in user's agreements from the agreements service, and agreeing to one tells the service.
 */
@RunWith(RobolectricTestRunner::class)
class AgreementsListFragmentTest {
    @get:Rule
    val webServices = WebServicesAtStart()

    @Test
    fun theListShowsTheUsersAgreementsAndAgreeingToOneSendsIt() {
        val component = signedInWithAccounts(AgreementInjectors::register)
        val app = component.application
        // The phone is reported online before any screen starts.
        tellOnline(app)

        val controller = Robolectric.buildActivity(AccountsAndAgreementsActivity::class.java)
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        // The account fragment is looked up by its own tag constant. The !! fails the test if the
        // activity did not add it.
        val account = activity.supportFragmentManager.findFragmentByTag(AccountAndAgreementsFragment.Tag)!!
        val accountViewModel = ViewModelProvider(account)[AccountsAndAgreementsViewModel::class.java]
        // The agreements click is sent only after the account state says it is loaded.
        waitFor { accountViewModel.stateFlow.value.isLoaded }
        // The account screen's agreements line.
        accountViewModel.handleAction(AgreementsViewAction.AgreementsClicked)
        // Waits for a list fragment whose view exists, since requireView below throws before the
        // view is created.
        waitFor { activity.supportFragmentManager.fragments.any { it is AgreementsListFragment && it.view != null } }
        val list = activity.supportFragmentManager.fragments.first { it is AgreementsListFragment }
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.agreementsRecyclerView)!!
        fun titles() = (0 until recycler.childCount).map { recycler.getChildAt(it)!!.findViewById<TextView>(R.id.title)!!.text.toString() }
        val listViewModel = ViewModelProvider(list, (list as AgreementsListFragment).viewModelFactory)[AgreementsListViewModel::class.java]
        // The first lambda describes the list state and row count for a timeout message. The
        // second forces a layout pass each round so that rows get bound.
        waitFor({ "${listViewModel.getCurrentState()} ${recycler.childCount} rows" }) {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 1920)
            titles().size == 3
        }
        // The required ones carry the required mark after their titles.
        assertEquals(listOf("Terms of use", "Privacy policy", "News and offers"), titles().map { it.substringBefore("Agreements title required") })

        // Row index 2 is the third title, "News and offers".
        recycler.getChildAt(2)!!.performClick()
        // The detail page is added under the fixed tag "detailed_agreement", not under the
        // agreement's code.
        waitFor { activity.supportFragmentManager.findFragmentByTag("detailed_agreement") != null }
        val detail = activity.supportFragmentManager.findFragmentByTag("detailed_agreement") as DetailAgreementFragment
        val viewModel = ViewModelProvider(detail, detail.viewModelFactory)[AgreementViewModel::class.java]
        waitFor { viewModel.getState().title == "News and offers" }
        // The same action that the detail screen's agree button sends.
        viewModel.dispatch(NoopStrategy.INSTANCE)

        // Built on the app's own OkHttp client, so it reads the same test server the app wrote to.
        val remote = AccountsInjectors.agreementsRemote(app.okHttpClient)
        waitFor {
            // The test takes the clicked row to be the agreement coded "marketing" on the service.
            // single throws unless exactly one entry has that code, and the poll ends once its
            // status is "agree".
            runBlocking(Dispatchers.IO) { remote.fetchPendingAgreements("en") }.single { it.code == "marketing" }.status == "agree"
        }
        // Drains what the answer left queued on the main thread before the test ends.
        ShadowLooper.idleMainLooper()
    }
}
