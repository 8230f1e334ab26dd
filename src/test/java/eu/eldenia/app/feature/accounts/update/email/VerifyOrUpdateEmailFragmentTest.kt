package eu.eldenia.app.feature.accounts.update.email

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.agreement.data.AuthenticationRepository
import app.auth.NativeLogin
import app.auth.NativeRegistration
import app.injection2.AccountsInjectors
import app.injection2.SubcomponentFactories
import app.network2.BaseUrlSetting
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.accounts.AddAndVerifyEmailAddressActivity
import eu.eldenia.fishdeeper.R
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.web.WebServicesStandIn

/**
 * The verify-email screen that the router opens (AddAndVerifyEmailAddressActivity with any tag but
 * the add-email one), through the app's component: its send button has the accounts service mail
 * the link, and the user is told that it was sent.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyOrUpdateEmailFragmentTest {
    private val server = WebServicesStandIn().start().also { System.setProperty(BaseUrlSetting.PROPERTY, it.address) }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theSendButtonMailsTheVerificationLink() {
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        val component = SubcomponentFactories.newFactory().create(app) as SubcomponentFactories
        AccountsInjectors.register(component)
        component.inject(app)
        app.okHttpClient = AccountsInjectors.authorizedClient(app)
        val users = app.userRepository as AuthenticationRepository
        runBlocking {
            users.setStatus(NativeRegistration("Pia", "pike@example.com", "long-pass-1", Locale.UK, emptyList()))
            users.updateStatus(NativeLogin("pike@example.com", "long-pass-1"))
        }

        val activity = Robolectric.buildActivity(
            AddAndVerifyEmailAddressActivity::class.java,
            AddAndVerifyEmailAddressActivity.newIntent(app, "VerifyOrUpdateEmailFragment"),
        ).setup().get()
        // The phone is online (as the screen's network tracker hears it).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivity.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
        }
        activity.findViewById<View>(R.id.sendVerificationLinkButton)!!.performClick()

        val sent = app.getString(R.string.dailog_title_email_was_sent)
        for (attempt in 0 until 400) {
            ShadowLooper.idleMainLooper()
            if (ShadowDialog.getLatestDialog()?.isShowing == true) break
            Thread.sleep(25)
        }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing)
        val shown = texts(dialog!!.window!!.decorView)
        assertTrue(shown.toString(), sent in shown)
        ShadowLooper.idleMainLooper()
    }
}
