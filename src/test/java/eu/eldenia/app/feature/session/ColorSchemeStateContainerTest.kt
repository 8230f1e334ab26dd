/*
 * Checks the personal and global colour scheme containers over a UserSettings made by a dynamic
 * proxy that keeps values in a map. A personal scheme set through one container is read back from
 * its flow and by a new container over the same settings, while the global container still gives
 * its default.
 */
package eu.eldenia.app.feature.session

import app.mapstyle.ColorPalette
import app.settings2.UserSettings
import eu.eldenia.core.utils.Id
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ColorSchemeStateContainerTest {

    /** Settings that keep what is set under the accessor's name, as the preferences do. */
    private val stored = mutableMapOf<String, Any?>()
    /**
     * Each setter stores its first argument under the method name without "set" and each getter
     * reads under the name without "get", so setFoo and getFoo share the key Foo; an unset key
     * reads as null and any other method throws with its name.
     */
    private val settings = Proxy.newProxyInstance(
        UserSettings::class.java.classLoader,
        arrayOf(UserSettings::class.java),
    ) { _, method, args ->
        when {
            method.name.startsWith("set") -> { stored[method.name.removePrefix("set")] = args[0]; null }
            method.name.startsWith("get") -> stored[method.name.removePrefix("get")]
            else -> error(method.name)
        }
    } as UserSettings

    @Test
    fun aChosenPersonalSchemeIsStoredApartFromTheGlobalOneAndSharedWithTheNextContainer() = runBlocking {
        val personal = PersonalColorSchemeStateContainerImpl(settings)
        // With nothing stored yet, the personal container answers the id of
        // ColorPalette.DEFAULT_TITLE.
        assertEquals(Id(ColorPalette.DEFAULT_TITLE), personal.getPersonalColorSchemeId())

        personal.setPersonalColorSchemeId(Id("mine"))

        assertEquals(Id("mine"), personal.getColorSchemeFlow().first())
        assertEquals(Id("mine"), PersonalColorSchemeStateContainerImpl(settings).getPersonalColorSchemeId())
        assertEquals(Id(ColorPalette.DEFAULT_ID), GlobalColorSchemeStateContainerImpl(settings).getGlobalColorSchemeId())
    }
}
