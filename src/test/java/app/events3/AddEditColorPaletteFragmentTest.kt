/*
 * Drives AddEditColorPaletteFragment inside Host, whose injector hands the fragment the palette
 * interactors and the settings proxy, and then dispatches a title and a confirm event to the
 * fragment's DepthSliderViewModel. One test uses real interactors over a StoreGraph on
 * Dispatchers.Unconfined and checks that the palette is stored, that its id comes back through a
 * fragment result, and that the editor leaves. The other test swaps in a CreatePalette that always
 * fails and checks that the editor stays. Since interactors is a shared field, each test must
 * assign it before building Host, because injection reads it.
 */
package app.events3

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.error2.UnknownFailure
import app.feature.ColorPaletteInteractorsImpl
import app.feature.CreatePalette
import app.feature.FeatureComponent
import app.injection2.PaletteInjectors
import app.injection2.StoreGraph
import app.settings2.UserSettings
import arrow.core.left
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import eu.eldenia.core.enums.Units
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddEditColorPaletteFragmentTest {

    /**
     * Host is created by Robolectric and takes no arguments, so what its injector needs is held
     * here.
     */
    companion object {
        /**
         * Reading this before a test assigns it throws.
         */
        lateinit var interactors: FeatureComponent

        /** The user's settings, asked only for the units. */
        val settings = Proxy.newProxyInstance(UserSettings::class.java.classLoader, arrayOf(UserSettings::class.java)) { _, method, _ ->
            if (method.name == "getUnits") Units.METRIC else error(method.name)
        } as UserSettings
    }

    /** Injects the editor with the app's injector for it. */
    class Host : FragmentActivity(), HasAndroidInjector {
        /**
         * The cast means this host can inject only the palette editor.
         */
        override fun androidInjector() = AndroidInjector<Any> { fragment ->
            PaletteInjectors.inject(fragment as AddEditColorPaletteFragment, interactors, settings)
        }
    }

    /** Opens the editor for a new palette, titles it "Reef" and confirms it. */
    private fun confirmANewPaletteTitledReef(activity: Host) {
        val fragment = AddEditColorPaletteFragment.newInstance(null)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "AddEditColorPalette")
            .addToBackStack("AddEditColorPalette")
            .commit()
        // Moves the main looper's clock on by two seconds and runs every task due within that
        // time, so the commit and the fragment's setup have completed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // Returns the instance already in the fragment's store, so the events reach the view model
        // the fragment observes. This is why the looper was idled before this line.
        val viewModel = ViewModelProvider(fragment)[DepthSliderViewModel::class.java]
        // What the title field and the sheet's confirm button dispatch.
        viewModel.dispatch(SetTitleEvent("Reef"))
        viewModel.dispatch(PauseEvent.instance)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun savingANewPaletteStoresItAndHandsItsIdToTheList() {
        val context = RuntimeEnvironment.getApplication()
        // Unconfined runs the store's and the interactors' coroutines on the calling thread, so
        // idling the main looper is enough for the save to finish.
        interactors = PaletteInjectors.interactors(context, StoreGraph(context, Dispatchers.Unconfined), Dispatchers.Unconfined)
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        var createdId: String? = null
        // Registered before the editor exists, with the activity as lifecycle owner, so a result
        // the editor sets under this key arrives here while the activity is started.
        activity.supportFragmentManager.setFragmentResultListener("__create_update_color_palette_request__", activity) { _, bundle ->
            createdId = bundle.getString("__created_color_palette_id__")
        }
        confirmANewPaletteTitledReef(activity)

        // orNull gives null on a Left, which !! turns into a test failure. single fails unless
        // exactly one palette is titled "Reef".
        val saved = runBlocking { interactors.getAllColorPalettes().orNull()!! }.single { it.title == "Reef" }
        assertEquals(saved.id.value, createdId)
        assertTrue(saved.editable)
        // A new palette starts from three colors.
        assertEquals(3, saved.draleNia.size)
        // A successful save pops the editor, so it is no longer found by its tag.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("AddEditColorPalette") == null)
    }

    @Test
    fun aFailedSaveKeepsTheEditorOpen() {
        val context = RuntimeEnvironment.getApplication()
        // Casting to the implementation gives access to copy, which replaces only createPalette
        // with one that always returns UnknownFailure as a Left.
        interactors = (PaletteInjectors.interactors(context, StoreGraph(context, Dispatchers.Unconfined), Dispatchers.Unconfined) as ColorPaletteInteractorsImpl)
            .copy(createPalette = CreatePalette { UnknownFailure(null).left() })
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        confirmANewPaletteTitledReef(activity)

        // The palette was not stored, so the editor stays open with the edits.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("AddEditColorPalette") != null)
    }
}
