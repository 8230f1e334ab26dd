package agreement.detail

import android.content.Context
import android.net.ConnectivityManager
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
import java.time.OffsetDateTime
import javax.inject.Provider
import maintenance.NetworkAvailabilityTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import viewmodel.ViewModelFactory

@RunWith(RobolectricTestRunner::class)
class DetailAgreementFragmentTest {

    companion object {
        val submitted = mutableListOf<AgreementUseCase.Params>()
    }

    /** Injects the fragment as the app's graph does: ControllerFactory builds its view model. */
    class Host : FragmentActivity(), HasAndroidInjector {
        lateinit var viewModelFactory: ViewModelFactory
        override fun androidInjector() = AndroidInjector<Any> { fragment ->
            val getAgreement = object : SyncListener {
                override suspend fun invoke(data: String): Either<Failure, Agreement> = Either.Right(
                    Agreement(data, "Fishing contest rules", "Be kind to fish.", "", false,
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
            ReferenceAssigner.assign(
                fragment as DetailAgreementFragment,
                ViewModelFactory(mapOf(AgreementViewModel::class.java to Provider { factory.get() }))
            )
            viewModelFactory = fragment.viewModelFactory
        }
    }

    @Test
    fun showsTheLoadedAgreementAndAgreeingSubmitsItsCodeThenCloses() {
        submitted.clear()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = DetailAgreementFragment.newInstance("contest_rules")
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .addToBackStack("contest_rules")
            .commit()
        ShadowLooper.idleMainLooper()
        // The same view model that the fragment's screen draws and dispatches to.
        val viewModel = ViewModelProvider(fragment, activity.viewModelFactory)[AgreementViewModel::class.java]
        assertEquals("Fishing contest rules", viewModel.getState().title)

        // What the screen's agree button sends.
        viewModel.dispatch(NoopStrategy.INSTANCE)
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(AgreementUseCase.Params("contest_rules", AgreementStatus.Agree)), submitted)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }
}
