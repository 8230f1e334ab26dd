/*
 * Runs the agreement detail fragment in a Robolectric activity whose injector builds the view
 * model from in-test use cases. Every load returns the same contest-rules agreement, and every
 * status update is appended to submitted. The companion's fields are shared by both tests, so each
 * test resets what it changes.
 */
package agreement.detail

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.agreement3.AgreementUiMapper
import app.auth2.AgreementUseCase
import app.auth2.MPort
import app.auth2.SyncListener
import app.error2.Failure
import app.location2.ResourceProvider2
import arrow.core.Either
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import eu.eldenia.features.authentication.domain.entity.Agreement
import java.time.Duration
import java.time.OffsetDateTime
import javax.inject.Provider
import maintenance.NetworkAvailabilityTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import viewmodel.ViewModelFactory

@RunWith(RobolectricTestRunner::class)
class DetailAgreementFragmentTest {

    /**
     * Static so the injector, which runs inside an activity Robolectric creates, can read the flag
     * and append to the list without holding the test instance.
     */
    companion object {
        val submitted = mutableListOf<AgreementUseCase.Params>()
        var mandatory = false
    }

    /** Injects the fragment as the app's graph does: ControllerFactory builds its view model. */
    class Host : FragmentActivity(), HasAndroidInjector {
        lateinit var viewModelFactory: ViewModelFactory
        /**
         * Called for each object to inject; anything other than a DetailAgreementFragment fails
         * the cast below.
         */
        override fun androidInjector() = AndroidInjector<Any> { fragment ->
            val getAgreement = object : SyncListener {
                // The requested code is passed through as the first Agreement field, with
                // AgreementStatus.Blank and the current time.
                override suspend fun invoke(data: String): Either<Failure, Agreement> = Either.Right(
                    Agreement(data, "Fishing contest rules", "Be kind to fish.", "", mandatory,
                        AgreementStatus.Blank, OffsetDateTime.now())
                )
            }
            val updateStatus = object : AgreementUseCase {
                override suspend fun invoke(data: AgreementUseCase.Params): Either<Failure, Unit> {
                    submitted += data
                    return Either.Right(Unit)
                }
            }
            val tracker = NetworkAvailabilityTracker(
                this, getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            )
            val factory = ControllerFactory(
                { getAgreement }, { updateStatus }, { MPort { Either.Right(Unit) } },
                { AgreementUiMapper(ResourceProvider2(this)) }, { tracker },
            )
            // Hands the fragment a ViewModelFactory whose only entry builds AgreementViewModel
            // through factory.get().
            ReferenceAssigner.assign(
                fragment as DetailAgreementFragment,
                ViewModelFactory(mapOf(AgreementViewModel::class.java to Provider { factory.get() }))
            )
            // Kept on the activity so a test can ask ViewModelProvider for the view model the
            // fragment itself uses.
            viewModelFactory = fragment.viewModelFactory
        }
    }

    @Test
    fun showsTheLoadedAgreementAndAgreeingSubmitsItsCodeThenCloses() {
        // submitted is static, so entries from an earlier test in the same JVM would otherwise be
        // compared too.
        submitted.clear()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = DetailAgreementFragment.newInstance("contest_rules")
        // Added with a back-stack entry, so the fragment closing shows up below as a count of
        // zero.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .addToBackStack("contest_rules")
            .commit()
        // Runs what the commit queued on the main looper before the state is read.
        ShadowLooper.idleMainLooper()
        // The same view model that the fragment's screen draws and dispatches to.
        val viewModel = ViewModelProvider(fragment, activity.viewModelFactory)[AgreementViewModel::class.java]
        assertEquals("Fishing contest rules", viewModel.getState().title)

        // What the screen's agree button sends.
        viewModel.dispatch(NoopStrategy.INSTANCE)
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(AgreementUseCase.Params("contest_rules", AgreementStatus.Agree)), submitted)
        // Zero entries means the fragment's own back-stack entry was popped after submitting.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun theActivitySavesItsStateWhileADialogIsOpen() {
        // The dialog's spinner animates without end: frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        // Frames are spaced 16 ms apart on the test clock, so each 100 ms idle below runs about
        // six of them.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        mandatory = true
        try {
            val controller = Robolectric.buildActivity(Host::class.java).setup()
            val fragment = DetailAgreementFragment.newInstance("contest_rules")
            controller.get().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment)
                .commit()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // What the screen's decline button sends: a mandatory agreement asks first, in a dialog.
            ViewModelProvider(fragment, controller.get().viewModelFactory)[AgreementViewModel::class.java]
                .dispatch(DefaultStrategy.INSTANCE)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

            // Stops the activity and saves its state while the dialog is still open; the test
            // passes if none of these calls throws.
            controller.pause().stop().saveInstanceState(Bundle())
        } finally {
            mandatory = false
        }
    }
}
