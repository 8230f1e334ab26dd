/*
 * Runs ColorPaletteListFragment and its editor in a bare Host activity. PaletteInjectors injects
 * them with interactors built over a fresh StoreGraph, two in-memory scheme sources and a
 * UserSettings proxy that answers only the units. Tests seed a user palette named Lake, open the
 * list for it with the result key "palette", and drive the list and the editor through their view
 * models' dispatch. The main looper is idled after each step. The checks cover the list's order
 * and flags, copy, confirmed delete, editing, the chosen id sent back as a fragment result, and
 * the top bar's semantics.
 */
package colorpalette

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.color.ColorHex
import app.color.Depth
import app.color.GlobalColorSchemeSource
import app.color.PersonalColorSchemeSource
import app.feature.FeatureComponent
import app.injection2.PaletteInjectors
import app.injection2.StoreGraph
import app.mapstyle.ColorPalette
import app.mapstyle.DepthColor
import app.events3.AddEditColorPaletteFragment
import app.events3.DepthSliderViewModel
import app.events3.PauseEvent
import app.events3.SetTitleEvent
import app.settings2.UserSettings
import eu.eldenia.core.enums.Units
import java.lang.reflect.Proxy
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import eu.eldenia.core.utils.Id
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import testing.composeRoot
import testing.texts

@RunWith(RobolectricTestRunner::class)
class ColorPaletteListFragmentTest {

    /** A scheme source that keeps the last id it was given, as the app's containers do. */
    class Scheme(first: String) : GlobalColorSchemeSource, PersonalColorSchemeSource {
        /**
         * replay of 1 keeps the latest id, which the getters read back from the replay cache. The
         * first id is emitted at creation, so the cache is never empty when read.
         */
        val flow = MutableSharedFlow<Id>(replay = 1).apply { tryEmit(Id(first)) }
        override fun getColorSchemeFlow() = flow
        override fun getGlobalColorSchemeId() = flow.replayCache.last()
        override fun setGlobalColorSchemeId(id: Id) { flow.tryEmit(id) }
        override fun getPersonalColorSchemeId() = flow.replayCache.last()
        override fun setPersonalColorSchemeId(id: Id) { flow.tryEmit(id) }
    }

    companion object {
        /**
         * Kept in the companion so that Host, which the framework creates without arguments, can
         * reach them. Each test sets interactors before building its activity.
         */
        lateinit var interactors: FeatureComponent
        val global = Scheme(ColorPalette.DEFAULT_ID)
        val personal = Scheme(ColorPalette.DEFAULT_TITLE)

        /** The user's settings, asked only for the units. */
        val settings = Proxy.newProxyInstance(UserSettings::class.java.classLoader, arrayOf(UserSettings::class.java)) { _, method, _ ->
            if (method.name == "getUnits") Units.METRIC else error(method.name)
        } as UserSettings
    }

    /** Injects the list and the editor with the app's injectors for them. */
    class Host : FragmentActivity(), HasAndroidInjector {
        /**
         * Routes each fragment by its type. Anything that is not the list is cast to the editor,
         * so a third kind of fragment would fail the cast.
         */
        override fun androidInjector() = AndroidInjector<Any> { fragment ->
            when (fragment) {
                is ColorPaletteListFragment -> PaletteInjectors.inject(fragment, interactors, global, personal)
                else -> PaletteInjectors.inject(fragment as AddEditColorPaletteFragment, interactors, settings)
            }
        }
    }

    /**
     * Advances the looper by two seconds, so delayed posts run as well as those already due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * A user palette with two depth stops, at 2 and 10. Its own id serves as the list's selection
     * and in the dispatched events.
     */
    private val lake = ColorPalette(
        title = "Lake",
        draleNia = listOf(DepthColor(position = Depth(2f), color = ColorHex("#ffffff")), DepthColor(position = Depth(10f), color = ColorHex("#000000"))),
    )

    private fun openList(activity: Host): Fragment {
        // The list opens with Lake's id as the selection and "palette" as the key the result is
        // sent under.
        val fragment = ColorPaletteListFragment.newInstance(lake.id, false, "palette")
        // The list is added under its tag and pushed on the back stack under it. The selection
        // test's tag lookup then shows the list has gone.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, ColorPaletteListFragment.TAG_COLOR_PALETTE_LIST)
            .addToBackStack(ColorPaletteListFragment.TAG_COLOR_PALETTE_LIST)
            .commit()
        idle()
        return fragment
    }

    @Test
    fun paletteEditedFromTheListIsSavedAndTheChosenOneGoesBackToTheCaller() {
        val context = RuntimeEnvironment.getApplication()
        // With Unconfined dispatchers, the store and interactors run on the test thread.
        interactors = PaletteInjectors.interactors(context, StoreGraph(context, Dispatchers.Unconfined), Dispatchers.Unconfined)
        // Lake is seeded before the list opens, so the list's first state already holds it.
        runBlocking { interactors.createPalette(lake) }
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        var chosen: String? = null
        // The listener is registered on the activity's manager under the same key given to the
        // list, and it records the id from the bundle.
        activity.supportFragmentManager.setFragmentResultListener("palette", activity) { _, bundle ->
            chosen = bundle.getString("__selected_color_palette_id__")
        }
        val fragment = openList(activity)
        val viewModel = ViewModelProvider(fragment)[ColorPaletteViewModel::class.java]

        // The row's edit item opens the editor over the list; its save comes back to the list.
        viewModel.dispatch(OnEditColorPalette(lake.id))
        idle()
        // The edit event opens the editor under the tag "AddEditColorPalette".
        val editor = activity.supportFragmentManager.findFragmentByTag("AddEditColorPalette") as AddEditColorPaletteFragment
        val editorModel = ViewModelProvider(editor)[DepthSliderViewModel::class.java]
        editorModel.dispatch(SetTitleEvent("Pond"))
        // The pause event ends the edit. The checks below show that the editor closes and the list
        // row then carries the new title.
        editorModel.dispatch(PauseEvent.instance)
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("AddEditColorPalette"))
        assertEquals("Pond", viewModel.paletteListState.value.list.single { it.id == lake.id }.title)
        // After the edit, the personal scheme holds Lake's id.
        assertEquals(lake.id, personal.getPersonalColorSchemeId())

        // Tapping a row hands its id to the caller and closes the list.
        viewModel.dispatch(OnColorPaletteSelected(lake.id))
        idle()
        assertEquals(lake.id.value, chosen)
        assertNull(activity.supportFragmentManager.findFragmentByTag(ColorPaletteListFragment.TAG_COLOR_PALETTE_LIST))
    }

    @Test
    fun listShowsTheStoredPalettesAndCopiesAndDeletesOnlyTheUsersOwn() {
        val context = RuntimeEnvironment.getApplication()
        interactors = PaletteInjectors.interactors(context, StoreGraph(context, Dispatchers.Unconfined), Dispatchers.Unconfined)
        runBlocking { interactors.createPalette(lake) }
        // The built-in palettes are the stored ones that are not editable, in the order the list
        // is expected to show them.
        val builtIn = runBlocking { interactors.getAllColorPalettes().orNull()!! }.filter { !it.editable }

        val fragment = openList(Robolectric.buildActivity(Host::class.java).setup().get())
        val viewModel = ViewModelProvider(fragment)[ColorPaletteViewModel::class.java]

        // The built-in palettes first, protected, then the user's own, selected as the caller asked.
        val shown = viewModel.paletteListState.value.list
        // Lake comes last, after every built-in palette.
        assertEquals(builtIn.map { it.title } + "Lake", shown.map { it.title })
        assertTrue(shown.dropLast(1).all { it.protected })
        // Exactly one row is selected, the one whose id the list was opened with.
        assertEquals(listOf(lake.id), shown.filter { it.selected }.map { it.id })

        // A copy is the user's own and gets the focus.
        viewModel.dispatch(OnDuplicateColorPalette(lake.id))
        idle()
        // The copy is appended at the end, titled with " Copy" after the source's title.
        val copy = viewModel.paletteListState.value.list.last()
        assertEquals("Lake Copy", copy.title)
        assertFalse(copy.protected)
        assertEquals(copy.id, viewModel.paletteListState.value.focusedPaletteId)

        // Deleting asks first; the confirmed delete removes it and resets the scheme that used it.
        personal.setPersonalColorSchemeId(copy.id)
        viewModel.dispatch(OnDeleteColorPalette(copy.id))
        idle()
        // Deleting first raises only a confirm message, which carries the palette's title.
        val question = viewModel.messagesFlow.value.single() as ConfirmDeleteColorPalette
        assertEquals("Lake Copy", question.title)
        viewModel.dispatch(OnDeleteColorPaletteConfirm(copy.id, question.id))
        idle()
        assertTrue(viewModel.messagesFlow.value.isEmpty())
        assertEquals(builtIn.map { it.title } + "Lake", viewModel.paletteListState.value.list.map { it.title })
        // The personal scheme falls back to the id built from ColorPalette.DEFAULT_TITLE.
        assertEquals(Id(ColorPalette.DEFAULT_TITLE), personal.getPersonalColorSchemeId())
    }

    /** Every content description in the semantics tree under [node]. */
    private fun descriptions(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { descriptions(it) }

    @Test
    fun theListsTopBarShowsItsTitleAndBackArrow() {
        val context = RuntimeEnvironment.getApplication()
        interactors = PaletteInjectors.interactors(context, StoreGraph(context, Dispatchers.Unconfined), Dispatchers.Unconfined)
        val fragment = openList(Robolectric.buildActivity(Host::class.java).setup().get())
        // The unmerged tree keeps child nodes separate, so each icon's description and each text
        // can be found on its own.
        val root = composeRoot(fragment.requireView())!!.semanticsOwner.unmergedRootSemanticsNode

        assertTrue(descriptions(root).toString(), "backIcon" in descriptions(root))
        // The title is compared with the app's own string resource, not a literal.
        assertTrue(texts(root).toString(), context.getString(resources.AppStrings.colorPalettes) in texts(root))
    }
}
