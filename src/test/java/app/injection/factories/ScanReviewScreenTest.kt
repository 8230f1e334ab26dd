package app.injection.factories

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.injection2.MarksInjectors
import app.injection2.ScanReviewInjectors
import app.injection2.ScanReviewStoreInjectors
import app.injection2.SubcomponentFactories
import app.zaldetro.ui2.ZaldeTroEditViewModel
import eu.eldenia.app.SonarApplication
import eu.eldenia.fishdeeper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import testing.composeRoot
import testing.texts
import ui.theme.FishDeeperTheme

/** The scan review's Compose screen over the store, sheets and edits that ScanReviewActivity hands it. */
@RunWith(RobolectricTestRunner::class)
class ScanReviewScreenTest {

    @Test
    fun showsItsSheetsOverTheReviewsStoreAndItsCloseButtonGoesBack() {
        val application = RuntimeEnvironment.getApplication() as SonarApplication
        val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories
        val review = ScanReviewStoreInjectors.mapScanViewModel(component)
        val placeEdit = ScanReviewInjectors.placeEditViewModel(component, application)
        // The catch edit's model as MarksInjectors makes it for the catch edit screen.
        val database = MarksInjectors.fishingDatabase(component)
        fun made(name: String) = MarksInjectors::class.java.declaredMethods.single { it.name == name }.apply { isAccessible = true }
        val fishes = made("fishRepository").invoke(MarksInjectors, component, database)
        val catchEdit = made("catchEditViewModel").invoke(MarksInjectors, component, application as Context, fishes, database) as ZaldeTroEditViewModel
        var backPresses = 0
        val controller = Robolectric.buildActivity(ComponentActivity::class.java)
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        activity.setContent {
            FishDeeperTheme {
                ScanReviewScreen(review, catchEdit, placeEdit, {}, { backPresses++ }, {}, {}, {})
            }
        }
        ShadowLooper.idleMainLooper()

        val root = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        val shown = texts(root)
        // The map settings sheet (with its casting radius) and the main sheet's lake search.
        assertTrue(shown.toString(), "Map settings" in shown && "Marks title casting radius" in shown && "Search" in shown.joinToString())
        fun buttons(node: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(node.takeIf { SemanticsActions.OnClick in it.config && it.boundsInRoot.width > 0f }) +
                node.children.flatMap { buttons(it) }
        // The close button stands at the top left.
        buttons(root).minBy { it.boundsInRoot.left + it.boundsInRoot.top }.config[SemanticsActions.OnClick].action!!()
        assertEquals(1, backPresses)

        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }
}
