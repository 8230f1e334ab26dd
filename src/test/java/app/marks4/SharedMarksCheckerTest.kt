package app.marks4

import app.auth.User2
import app.contests2.AgreementCheckUseCase
import app.injection2.StoreGraph
import app.marks3.Mark
import app.scan.delete.GetAllScans
import arrow.core.Either
import eu.eldenia.features.marks.domain.entity.MapMark
import gadget.GadgetConnectionManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import marks.MarksRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import user.UserRepository

@RunWith(RobolectricTestRunner::class)
class SharedMarksCheckerTest {

    private val noGadget = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GadgetConnectionManager::class.java)) { _, method, _ ->
        if (method.name == "getConnectedGadget") null else throw UnsupportedOperationException(method.name)
    } as GadgetConnectionManager

    private val notShared = object : AgreementCheckUseCase {
        override suspend fun invoke(data: Any?): Any? = Either.Right(false)
        override suspend fun hasAgreement(p0: String?): Any? = Either.Right(false)
    }

    private fun user(agreed: Boolean) = object : UserRepository {
        override val result: User2 get() = throw UnsupportedOperationException()
        override val isGuest = false
        override val isAgreed = agreed
        override fun isValid() = true
        override fun isLoggedIn() = true
    }

    /** Answers getAllMarks (the notes and points of interest) with the given marks. */
    private fun marks(vararg marks: Mark) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MarksRepository::class.java)) { _, method, _ ->
        if (method.name == "getAllMarks") Either.Right(marks.toList()) else throw UnsupportedOperationException(method.name)
    } as MarksRepository

    @Test
    fun theReviewPromptWaitsForAnAgreedUserWithAMarkOrARecentScan() = runBlocking {
        // The scans come from the app's own document store, empty here.
        val scans = GetAllScans(StoreGraph(RuntimeEnvironment.getApplication(), Dispatchers.Unconfined).localRepository)
        val dock = Mark(id = "dock-1", latitude = 54.6872, longitude = 25.2797, geocodedLocation = "Vilnius",
            userDefinedTime = "2023-11-14T22:13:20+0000", markData = MapMark.PlaceType.Dock)

        assertFalse(SharedMarksChecker(noGadget, marks(), scans, notShared, user(agreed = true)).shouldDisplay())
        assertTrue(SharedMarksChecker(noGadget, marks(dock), scans, notShared, user(agreed = true)).shouldDisplay())
        assertFalse(SharedMarksChecker(noGadget, marks(dock), scans, notShared, user(agreed = false)).shouldDisplay())
    }
}
