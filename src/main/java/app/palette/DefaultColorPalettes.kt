/*
 * Supplies six built-in color palettes held in memory and built once, when the class is
 * constructed. Each palette pairs a style id from MapStyleIds with a name read from string
 * resources and a shared creation time; get looks one up by id and getAll returns the whole list.
 */
package app.palette

import app.location2.ResourceProvider
import app.mapstyle.MapStyleIds.getAutumnPikeStyle
import app.mapstyle.MapStyleIds.getCaribbeanStyle
import app.mapstyle.MapStyleIds.getDefaultGlobalStyle
import app.mapstyle.MapStyleIds.getDefaultPersonalStyle
import app.mapstyle.MapStyleIds.getDesaturatedStyle
import app.mapstyle.MapStyleIds.getDetailedShallowsStyle
import deeper.persistence.couchbase.data.entity.CouchbaseColorPalette
import resources.R

/**
 * Color lists are flat: even indexes hold thresholds and the following odd index holds the color,
 * so in the first palette element 2 is 233L and element 3 is 0xFFCBF0FF. Thresholds rise in every
 * list, and some lists start above zero, such as 33L and 66L.
 */
class DefaultColorPalettes(
    resourceProvider: ResourceProvider,
) : PaletteRepository {

    private companion object {

        /**
         * These literals exceed the Int range, so Kotlin types them as Long; the L suffix on each
         * threshold keeps every color list a List<Long>.
         */
        const val WHITE = 0xFFFFFFFF

        const val BLACK = 0xFF000000
    }

    /**
     * Taken once, so all six palettes carry the same timestamp from when this instance was
     * created.
     */
    private val createdAt = System.currentTimeMillis()

    // Each palette's colors are pairs of depth threshold and ARGB color
    private val palettes = listOf(
        CouchbaseColorPalette(
            getDefaultGlobalStyle(),
            resourceProvider.getString(R.string.palette_default_global),
            createdAt,
            listOf(
                0L, WHITE,
                233L, 0xFFCBF0FF,
                499L, 0xFF93E3FC,
                1000L, 0xFF01C7FC,
                2000L, 0xFF0061FD,
                4000L, 0xFF012F7B,
                10000L, BLACK
            )
        ),
        CouchbaseColorPalette(
            getDefaultPersonalStyle(),
            resourceProvider.getString(R.string.palette_default_personal),
            createdAt,
            listOf(
                0L, 0xFFFF6A00,
                594L, 0xFFFEFB41,
                1167L, 0xFF96D35F,
                1961L, 0xFF01C7FC,
                3864L, 0xFF0061FD,
                6650L, 0xFF4D22B2,
                10000L, BLACK
            )
        ),
        CouchbaseColorPalette(
            getDetailedShallowsStyle(),
            resourceProvider.getString(R.string.palette_detailed_shallows),
            createdAt,
            listOf(
                33L, WHITE,
                100L, 0xFFD2E2FE,
                166L, 0xFFD8C9FE,
                233L, 0xFFF4A4C0,
                300L, 0xFFFE6250,
                366L, 0xFFFE8648,
                433L, 0xFFFCC700,
                499L, 0xFFC3D117,
                699L, 0xFF93E3FC,
                1000L, 0xFF01C7FC,
                2000L, 0xFF0061FD,
                4000L, 0xFF012F7B,
                10000L, BLACK
            )
        ),
        CouchbaseColorPalette(
            getDesaturatedStyle(),
            resourceProvider.getString(R.string.palette_desaturated),
            createdAt,
            listOf(
                0L, WHITE,
                9500L, BLACK
            )
        ),
        CouchbaseColorPalette(
            getCaribbeanStyle(),
            resourceProvider.getString(R.string.palette_caribbean),
            createdAt,
            listOf(
                66L, WHITE,
                333L, 0xFFFDFBDD,
                566L, 0xFFCDE8B5,
                1000L, 0xFF01C7FC,
                2000L, 0xFF0061FD,
                4000L, 0xFF012F7B,
                10000L, BLACK
            )
        ),
        CouchbaseColorPalette(
            getAutumnPikeStyle(),
            resourceProvider.getString(R.string.palette_autumn_pike),
            createdAt,
            listOf(
                0L, WHITE,
                466L, 0xFF93E3FC,
                499L, 0xFFFF4015,
                900L, 0xFFFE8648,
                1000L, 0xFF52D6FC,
                10000L, BLACK
            )
        )
    )

    /**
     * Returns the first palette with a matching id, or null when none matches.
     */
    override fun get(id: String) = palettes.find { it.id == id }

    /**
     * Returns the same list instance on every call.
     */
    override fun getAll() = palettes
}
