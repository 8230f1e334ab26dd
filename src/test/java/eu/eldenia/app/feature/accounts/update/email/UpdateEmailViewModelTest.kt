package eu.eldenia.app.feature.accounts.update.email

import android.os.Looper
import app.agreement2.AgreementService
import app.agreement2.AgreementStatus
import app.auth.User2
import app.auth2.SyncScheduler
import app.auth2.TwoSupplier
import app.data.LocalRepository
import app.location2.EmailValidator
import app.scan.delete.GetAllScans
import arrow.core.Either
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateEmailViewModelTest {

    /**
     * Builds a java.lang.reflect.Proxy for interface T. Every call is handed to answer with the
     * method name and its arguments (null for no arguments), and answer's result becomes the
     * return value.
     */
    private inline fun <reified T> answering(noinline answer: (String, Array<out Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    @Test
    fun anUnverifiedUserWithNoUnsyncedScansGetsTheNewAddressUpdatedAndIsToldTheLinkWasSent() {
        val updatedTo = mutableListOf<Any?>()
        var checkerStarted = false
        val user = User2.empty.copy(id = 3, email = "old@example.com", emailStatus = "unvalidated")
        val viewModel = UpdateEmailViewModel(
            UpdateEmailModel(RuntimeEnvironment.getApplication()),
            EmailValidator(),
            answering<AgreementStatus> { name, _ -> if (name == "getResult") user else error(name) },
            object : TwoSupplier {
                // The test fails if the view model asks for a resend on this path.
                override suspend fun invoke(data: String): Either<app.error2.Failure, Unit> = error("no resend expected")
            },
            answering<SyncScheduler> { _, args -> updatedTo += args!![0]; Either.Right(Unit) },
            object : EmailVerificationPeriodicChecker {
                override val active = false
                override val validationFlow = emptyFlow<Unit>()
                // Records that polling for validation was started after the update.
                override fun start(config: EmailVerificationPeriodicChecker.Config) { checkerStarted = true }
                override fun stop() = Unit
            },
            GetAllScans(answering<LocalRepository> { name, _ -> if (name == "loadAll") emptyList<Any>() else error(name) }),
            answering<AgreementService> { name, _ -> error(name) },
        )

        viewModel.init(isVerified = false)
        viewModel.dispatch(UpdateEmailAction.EmailTextChanged("new@example.com"))
        viewModel.dispatch(UpdateEmailAction.UpdateEmailClicked)
        // Runs the work that the two dispatches queued on the main thread.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one update call, carrying the typed address as its first argument.
        assertEquals(listOf<Any?>("new@example.com"), updatedTo)
        assertEquals(true, checkerStarted)
        // The dialog state reports that the link was sent.
        assertEquals(UpdateEmailDialogType.LINK_SENT, viewModel.uiState.value.dialogType)
    }
}
