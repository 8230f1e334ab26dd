/*
 * Checks that ResetPasswordViewModel sends the typed address through SendPasswordResetEmail, marks
 * the email valid, announces success with a message formatted by DialogFactory, and ends with
 * loading off.
 */
package app.form

import android.os.Looper
import app.auth2.SendPasswordResetEmail
import app.dialog.DialogFactory
import app.error2.Failure
import app.location2.ResourceProvider
import arrow.core.Either
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResetPasswordViewModelTest {

    @Test
    fun aSentResetLinkIsAnnouncedWithTheAddressItWentTo() {
        // The proxy answers formatString by joining a prefix with the first format argument and
        // getString with a fixed text; any other method throws, so the test fails if the dialog
        // code calls more of ResourceProvider.
        val resources = Proxy.newProxyInstance(
            ResourceProvider::class.java.classLoader,
            arrayOf(ResourceProvider::class.java),
        ) { _, method, args ->
            when (method.name) {
                "formatString" -> "Link sent to " + (args[1] as Array<*>)[0]
                "getString" -> "Check your inbox"
                else -> error(method.name)
            }
        } as ResourceProvider
        val sentTo = mutableListOf<String>()
        val viewModel = ResetPasswordViewModel(
            object : SendPasswordResetEmail {
                override suspend fun invoke(data: String): Either<Failure, Unit> {
                    sentTo += data
                    return Either.Right(Unit)
                }
            },
            DialogFactory(resources),
        )

        // EmailChanged is sent before SendLink, so the button state records the address as valid.
        viewModel.sendAction(ResetAction.EmailChanged("angler@lake.example"))
        viewModel.sendAction(ResetAction.SendLink("angler@lake.example"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("angler@lake.example"), sentTo)
        assertEquals(true, viewModel.buttonState.value?.isEmailValid)
        assertEquals("Link sent to angler@lake.example", viewModel.errorMessage.value?.message)
        // Loading is back to false once the send returns Either.Right.
        assertEquals(false, viewModel.isLoading.value)
    }
}
