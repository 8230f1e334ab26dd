package app.zaldetro.ui2

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.injection2.MarksInjectors
import app.injection2.SubcomponentFactories
import app.marks3.Mark
import app.ui.format.addFragment
import dagger.android.DaggerApplication_MembersInjector
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.mark.MarksActivity
import eu.eldenia.features.marks.domain.entity.FishingBait
import eu.eldenia.features.marks.domain.entity.MapMark
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.composeRoot

/** The catch edit (Compose) over a stored catch, opened as the catch review opens it. */
@RunWith(RobolectricTestRunner::class)
class MarkEditFragmentTest {

    private val application = ApplicationProvider.getApplicationContext<SonarApplication>()
    private lateinit var component: SubcomponentFactories

    @Before
    fun component() {
        component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories
        MarksInjectors.register(component)
        DaggerApplication_MembersInjector.injectAndroidInjector(application, component.androidInjector)
    }

    /** Runs the main thread until [done] (the store works on its own threads), for up to 5 s. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun stored(id: String) = runBlocking { component.storeGraph.marksRepository.getMark(id).getOrNull()!! }

    @Test
    fun aChangedWeightIsStoredWhenSaved() {
        val catch = MapMark.ZaldeTro(length = 45.5, weight = 1200, bait = FishingBait.ofOther("Red worm"))
        runBlocking {
            component.storeGraph.marksRepository.saveMark(
                Mark("catch-7", 54.0, 25.0, null, "Lake Asveja", userDefinedTime = "2026-06-01T06:30:00+0000", markData = catch)
            )
        }
        val intent = MarksActivity.createIntent(application, "catch-7", false, isEditMode = false)
        val activity = Robolectric.buildActivity(MarksActivity::class.java, intent).setup().get()
        // As the catch review (ZaldeTroFragment.showMarkEditor) opens the edit.
        val edit = MarkEditFragment.newInstance().apply { arguments = bundleOf("markId" to "catch-7") }
        activity.supportFragmentManager.addFragment(edit)
        shadowOf(Looper.getMainLooper()).idle()

        val root = { composeRoot(edit.requireView())!!.semanticsOwner.unmergedRootSemanticsNode.all() }
        val weight = { root().firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "1.2" } }
        until { weight() != null }
        weight()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("2.5"))
        shadowOf(Looper.getMainLooper()).idle()
        val save = root().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("saveIcon") == true }
        generateSequence(save) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        until { (stored("catch-7").markData as MapMark.ZaldeTro).weight == 2500 }

        val saved = stored("catch-7").markData as MapMark.ZaldeTro
        assertEquals(2500, saved.weight)
        assertEquals(45.5, saved.length!!, 0.01)
        assertEquals("Red worm", saved.bait.customValue)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
