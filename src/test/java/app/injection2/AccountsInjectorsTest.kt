/*
 * Drives the account feature's wiring through the app's component under Robolectric, against a
 * local web services server whose address goes into the base URL property and is cleared after
 * each test. Three of the five tests start from a signed-in component, mark the phone online by
 * calling each registered network callback, launch AccountsAndAgreementsActivity with the app
 * theme and drive its view model with actions. They then idle the main looper until a state,
 * dialog or fragment appears. saveNameFromTheAccountScreen holds the name-screen path shared by
 * the rename and wrong-format tests.
 */
package app.injection2

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.agreement.data.AuthenticationRepository
import app.auth.NativeRegistration
import app.network2.BaseUrlSetting
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.accounts.AccountAndAgreementsFragment
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsActivity
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsViewModel
import eu.eldenia.app.feature.accounts.AgreementsViewAction
import app.account.DeleteAccountFragment
import android.content.DialogInterface
import authentication.AuthenticationFragmentFactory
import com.facebook.internal.FacebookInitProvider
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import eu.eldenia.app.feature.accounts.AddAndVerifyEmailAddressActivity
import eu.eldenia.app.feature.accounts.update.email.UpdateEmailFragment
import eu.eldenia.app.feature.accounts.update.name.UpdateNameFragment
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import eu.eldenia.fishdeeper.R
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.web.WebServicesStandIn
import testing.composeRoot
import testing.texts
import testing.signedInWithAccounts

/**
 * The account screen, opened through the app's component for a signed-in user, shows the free
 * premium months that the user's points buy, as the points service (the stand-in's points.json:
 * 250 points, a month of premium at 100) told the app's points store.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsInjectorsTest {
    /**
     * Started in a field, so JUnit's new instance per test gives each test its own server; the
     * property is set before any component is built, so the app's base URL points at it.
     */
    private val server = WebServicesStandIn().start().also { System.setProperty(BaseUrlSetting.PROPERTY, it.address) }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
    }

    @Test
    fun theAccountScreenShowsTheMonthsThatTheUsersPointsBuy() {
        val component = signedInWithAccounts()
        val app = component.application
        val pointsRepository = AccountsInjectors.pointsRepository(component)
        // The phone is online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivity.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
        }
        // The points are fetched before the activity is built; a failed result prints itself as
        // the assertion message.
        val fetched = runBlocking { pointsRepository.refreshAndGetUserPoints() }
        assertTrue(fetched.toString(), fetched.isSuccess)

        val controller = Robolectric.buildActivity(AccountsAndAgreementsActivity::class.java)
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag(AccountAndAgreementsFragment.Tag)!!
        val viewModel = ViewModelProvider(fragment)[AccountsAndAgreementsViewModel::class.java]
        // Waits up to ten seconds of wall clock, idling 100 ms of looper time per step, until the
        // view model reports a month count; on timeout the assertions below fail with the state
        // printed.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.stateFlow.value.freeMonthsOfPremium == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        val state = viewModel.stateFlow.value
        assertEquals("pike@example.com", state.email)
        // 250 points at 100 per month buys 2 whole months; the remaining 50 points buy none.
        assertEquals(state.toString(), 2L, state.freeMonthsOfPremium)
        // The texts are read from the Compose semantics tree starting at its unmerged root, so
        // texts inside merged nodes are listed one by one.
        val shown = texts(composeRoot(fragment.requireView())!!.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(shown.toString(), shown.any { "free months available: 2" in it })
    }

    @Test
    fun theAccountScreensFillNameRenamesTheUserOnTheUserService() {
        val (app, screen) = saveNameFromTheAccountScreen("Pia Pike")

        // Saved, the name screen closes.
        assertTrue(!screen.isAdded)
        // The user repository is checked twice: its held result and the value syncState returns,
        // with fold turning a failure into its text so the assertion prints it.
        val users = app.userRepository as AuthenticationRepository
        assertEquals("Pia Pike", users.result.name)
        assertEquals("Pia Pike", runBlocking { users.syncState() }.fold({ it.toString() }, { it.name }))
    }

    @Test
    fun aNameWithAnAtSignIsRefusedAsAWrongFormatAndNotSent() {
        val (app, screen) = saveNameFromTheAccountScreen("pike@example.com")

        // Refused, the name screen stays added and the latest dialog carries the wrong-format
        // title.
        assertTrue(screen.isAdded)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.account_title_wrong_name_format), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        val users = app.userRepository as AuthenticationRepository
        // syncState still returns Pia, not the typed address.
        assertEquals("Pia", runBlocking { users.syncState() }.fold({ it.toString() }, { it.name }))
    }

    /**
     * Opens the name screen from the signed-in user's account screen (its name line), online, and
     * saves [name] there; returns once the screen closes or ten seconds have passed.
     */
    private fun saveNameFromTheAccountScreen(name: String): Pair<SonarApplication, Fragment> {
        val app = signedInWithAccounts().application
        val controller = Robolectric.buildActivity(AccountsAndAgreementsActivity::class.java)
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag(AccountAndAgreementsFragment.Tag)!!
        ViewModelProvider(fragment)[AccountsAndAgreementsViewModel::class.java].handleAction(AgreementsViewAction.FillNameClicked)
        shadowOf(Looper.getMainLooper()).idle()
        // single throws unless exactly one UpdateNameFragment is in the activity's fragment
        // manager.
        val screen = activity.supportFragmentManager.fragments.single { it is UpdateNameFragment }
        // The phone is marked online after the name screen opens and before the save is tapped.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivity.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
        }

        screen.requireView().findViewById<EditText>(R.id.name_input_edit_text)!!.setText(name)
        screen.requireView().findViewById<View>(R.id.item_update_field)!!.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        // The wait ends when the screen is removed, when any dialog appears, or after ten seconds;
        // the rename test ends on the first and the refused name on the second.
        while (screen.isAdded && ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return app to screen
    }

    @Test
    fun theEmailScreenOpensTheAddressChangeThroughTheComponent() {
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        // A fresh component with no signed-in user; only the accounts injectors are registered
        // before it injects the application.
        val component = SubcomponentFactories.newFactory().create(app) as SubcomponentFactories
        AccountsInjectors.register(component)
        component.inject(app)

        // With no screen named, the email screen asks to verify the address or change it.
        val activity = Robolectric.buildActivity(AddAndVerifyEmailAddressActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.updateEmailAddressButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The fragment list is the failure message, so a miss shows what was added instead.
        assertTrue(activity.supportFragmentManager.fragments.toString(),
            activity.supportFragmentManager.fragments.any { it is UpdateEmailFragment && it.isAdded })
    }

    @Test
    fun removingTheAccountOpensTheDeleteAccountScreenAfterTheConfirmation() {
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        val component = SubcomponentFactories.newFactory().create(app) as SubcomponentFactories
        AccountsInjectors.register(component)
        // Both injector sets are registered because removing the account opens the delete-account
        // screen.
        DeleteAccountInjectors.register(component)
        component.inject(app)
        // The manifest's Facebook start, which Robolectric doesn't run by itself.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // A user is registered through the repository against the local server before the activity
        // starts.
        runBlocking {
            (app.userRepository as AuthenticationRepository).registerWithEmail(NativeRegistration("Pia", "pike@example.com", "long-pass-1", Locale.UK, emptyList()))
        }

        val controller = Robolectric.buildActivity(AccountsAndAgreementsActivity::class.java)
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag(AccountAndAgreementsFragment.Tag)!!
        // The account screen's remove button, then the dialog's remove.
        ViewModelProvider(fragment)[AccountsAndAgreementsViewModel::class.java].handleAction(AgreementsViewAction.DeleteAccountClicked)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentByTag("authentication_root_fragment") as AuthenticationFragmentFactory
        // single throws unless the host holds exactly one child fragment, and the cast fails if
        // that fragment is not the delete-account screen.
        val screen = host.childFragmentManager.fragments.single() as DeleteAccountFragment
        assertTrue(screen.requireView().findViewById<View>(R.id.deleteAccountEmailEditText)!!.isShown)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
