/*
 * Drives ForcedAgreementsActivity through Robolectric with injection done by hand. The
 * application's inject callback is set before setup(), so the activity gets a view-model factory
 * over the registry below and every agreement page gets its own factory. The registry exposes the
 * pending agreements as a MutableStateFlow and records each ignore list that the task use case
 * receives. The test then replaces the flow's value and idles the main looper to see a new page
 * stacked on top or the activity finishing.
 */
package eu.eldenia.features.authentication.presentation.agreements

import agreement.detail.AgreementViewModel
import agreement.detail.ControllerFactory
import agreement.detail.DetailAgreementFragment
import agreement.detail.ReferenceAssigner
import agreements.AgreementsFactory
import agreements.AgreementsInjector
import agreements.ForcedAgreementsViewModel
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.agreement3.AgreementUiMapper
import app.auth2.AgreementUseCase
import app.auth2.AgreementsUseCase
import app.auth2.MPort
import app.auth2.RegistryProvider
import app.auth2.SyncListener
import app.auth2.ZeroPort
import app.error2.Failure
import app.location2.ResourceProvider2
import app.result.Result
import arrow.core.Either
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import eu.eldenia.features.authentication.domain.entity.Agreement
import eu.eldenia.fishdeeper.R
import java.time.OffsetDateTime
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import maintenance.NetworkAvailabilityTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import viewmodel.ViewModelFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = ForcedAgreementsActivityTest.InjectingApp::class)
class ForcedAgreementsActivityTest {

    /** Injects each screen as the app's injector does. */
    class InjectingApp : Application(), HasAndroidInjector {
        /**
         * Reassigned by the test before the activity starts; the default does nothing, so a screen
         * injected with it gets no dependencies.
         */
        var inject: (Any) -> Unit = {}
        /**
         * Each injection request is forwarded to whatever inject holds at that moment, so a later
         * reassignment takes effect.
         */
        override fun androidInjector() = AndroidInjector<Any> { inject(it) }
    }

    /**
     * The code also serves as the title, and the status is Blank.
     */
    private fun agreement(code: String) =
        Agreement(code, code, "", "", true, AgreementStatus.Blank, OffsetDateTime.now())

    /** The agreements still to be answered, as the store reports them on each change. */
    private val pending = MutableStateFlow(listOf(agreement("a"), agreement("b"), agreement("c")))
    /**
     * Every ignore list the task use case received, in call order.
     */
    private val asked = mutableListOf<List<String>>()

    private val interactors = object : RegistryProvider {
        // Hands out the flow itself, so each later assignment to pending reaches the view model as
        // a new value.
        override fun getAgreements() = ZeroPort { Result.Success(pending) }
        override fun getTasks() = object : AgreementsUseCase {
            override suspend fun invoke(data: AgreementsUseCase.Input): Result<List<Agreement>> {
                asked += data.ignoreAgreementCodes
                // Drops the ignored codes from the current value: with a, b and c pending and b
                // ignored, it returns a and c.
                return Result.Success(pending.value.filter { it.code !in data.ignoreAgreementCodes })
            }
        }
        // Any call to these two throws, so the test fails if the screen reaches them.
        override fun getSettings() = throw UnsupportedOperationException()
        override fun getHistory() = throw UnsupportedOperationException()
    }

    /** Each agreement page's own view model; loading fails here, which leaves the page as it is. */
    private fun detailFactory(context: Context) = ViewModelFactory(mapOf(AgreementViewModel::class.java to Provider {
        // The sync listener always returns a Failure, while the agreement use case and MPort both
        // succeed.
        ControllerFactory.newController(
            object : SyncListener {
                override suspend fun invoke(data: String): Either<Failure, Agreement> = Either.Left(Failure())
            },
            object : AgreementUseCase {
                override suspend fun invoke(data: AgreementUseCase.Params): Either<Failure, Unit> = Either.Right(Unit)
            },
            MPort { Either.Right(Unit) },
            AgreementUiMapper(ResourceProvider2(context)),
            NetworkAvailabilityTracker(
                context, context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            ),
        )
    }))

    @Test
    fun showsEachPendingAgreementInTurnLeavingOutTheIgnoredOnesThenCloses() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val controller = Robolectric.buildActivity(
            ForcedAgreementsActivity::class.java, ForcedAgreementsActivity.createIntent(context, listOf("b"))
        )
        val activity = controller.get()
        // The theme is set before setup(), which creates the activity and its views.
        activity.setTheme(R.style.Theme_FeiSki)
        val pages = detailFactory(context)
        (context as InjectingApp).inject = {
            AgreementsInjector.injectDependency(activity, ViewModelFactory(mapOf(
                ForcedAgreementsViewModel::class.java to Provider { AgreementsFactory.newInstance(interactors) }
            )))
            activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
                mapOf(DetailAgreementFragment::class.java to Provider<AndroidInjector.Factory<*>> {
                    // Every DetailAgreementFragment gets the same pages factory assigned directly.
                    AndroidInjector.Factory<DetailAgreementFragment> { fragment ->
                        AndroidInjector { ReferenceAssigner.assign(fragment, pages) }
                    }
                }),
                emptyMap(),
            )
        }
        controller.setup()
        // Lets the first load and its fragment transaction run.
        ShadowLooper.idleMainLooper()

        // The task use case was called once, with the ignore list that the intent carried.
        assertEquals(listOf(listOf("b")), asked)
        // Of a and c, only the first is shown to begin with.
        assertEquals(listOf("a"), activity.supportFragmentManager.fragments.map { it.tag })

        // "a" was answered: the store reports what is left, and the next page comes on top.
        pending.value = listOf(agreement("c"))
        ShadowLooper.idleMainLooper()
        // The answered page stays in the fragment manager and the next one is added after it.
        assertEquals(listOf("a", "c"), activity.supportFragmentManager.fragments.map { it.tag })
        assertFalse(activity.isFinishing)

        pending.value = emptyList()
        ShadowLooper.idleMainLooper()
        // With nothing pending, the activity finishes itself.
        assertTrue(activity.isFinishing)
    }
}
