package eu.eldenia.app.feature.accounts.update.email

import android.os.Looper
import android.view.View
import androidx.activity.ComponentDialog
import app.agreement.data.AuthenticationRepository
import app.auth.NativeLogin
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.accounts.AddAndVerifyEmailAddressActivity
import eu.eldenia.fishdeeper.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testing.WebServicesAtStart
import testing.waitFor
import testing.signedInWithAccounts
import testing.tellOnline

/**
 * The add-email screen that the router opens (AddAndVerifyEmailAddressActivity), through the app's
 * component: the address that the user types is sent to the accounts service, and the user is told
 * that the verification link was sent.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateEmailFragmentTest {
    @get:Rule
    val webServices = WebServicesAtStart()

    /**
     * The update-email screen that the add-email screen's button opens, its view model, with the
     * phone online (as the screen's network tracker hears it).
     */
    private fun updateEmailScreen(app: SonarApplication): UpdateEmailViewModel {
        val activity = Robolectric.buildActivity(
            AddAndVerifyEmailAddressActivity::class.java,
            AddAndVerifyEmailAddressActivity.newIntent(app, AddEmailAddressFragment.TAG),
        ).setup().get()
        activity.findViewById<View>(R.id.addEmailAddressButton)!!.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is UpdateEmailFragment && it.isAdded } }
        val fragment = activity.supportFragmentManager.fragments.first { it is UpdateEmailFragment } as UpdateEmailFragment
        val viewModel = fragment.viewModel
        tellOnline(app)
        return viewModel
    }

    @Test
    fun theTypedAddressIsSentToTheAccountsService() {
        val component = signedInWithAccounts()
        val app = component.application
        val users = app.userRepository as AuthenticationRepository

        val viewModel = updateEmailScreen(app)
        viewModel.dispatch(UpdateEmailAction.EmailTextChanged("perch@example.com"))
        viewModel.dispatch(UpdateEmailAction.UpdateEmailClicked)
        waitFor({ "${viewModel.uiState.value.dialogType}" }) { viewModel.uiState.value.dialogType == UpdateEmailDialogType.LINK_SENT }

        // The service now knows the user by the new address.
        assertTrue(runBlocking { users.signInWithEmail(NativeLogin("perch@example.com", "long-pass-1")) }.isRight())
        assertEquals(false, runBlocking { users.signInWithEmail(NativeLogin("pike@example.com", "long-pass-1")) }.isRight())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun backingOutOfTheConfirmationKeepsTheAddress() {
        val component = signedInWithAccounts()
        val app = component.application
        val users = app.userRepository as AuthenticationRepository

        val viewModel = updateEmailScreen(app)
        viewModel.dispatch(UpdateEmailAction.EmailTextChanged("perch@example.com"))
        // What the screen asks first when scans that are not uploaded yet are on the phone.
        viewModel.dispatch(UpdateEmailAction.ConfirmEmailUpdateRequested("perch@example.com"))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        val confirmation = ShadowDialog.getLatestDialog() as ComponentDialog
        assertTrue(confirmation.isShowing)

        // The user presses back on the confirmation.
        confirmation.onBackPressedDispatcher.onBackPressed()
        waitFor({ "${viewModel.uiState.value.dialogType}" }) { viewModel.uiState.value.dialogType == null }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        assertTrue(runBlocking { users.signInWithEmail(NativeLogin("pike@example.com", "long-pass-1")) }.isRight())
        assertEquals(false, runBlocking { users.signInWithEmail(NativeLogin("perch@example.com", "long-pass-1")) }.isRight())
    }
}
