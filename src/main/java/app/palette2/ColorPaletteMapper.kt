/*
 * Converts palettes between a stored form, whose depth colors are a flat list of
 * depth-in-centimeters and color values, and the domain model. A stored 250 becomes Depth(2.5f);
 * repeated depths keep their last color, so 100, A, 100, B yields one entry with color B.
 */
package app.palette2

import app.color.ColorLong
import app.color.Depth
import app.mapstyle.ColorPalette
import app.mapstyle.DepthColor
import app.math.toLocalDateTime
import deeper.persistence.couchbase.data.entity.CouchbaseColorPalette
import eu.eldenia.core.utils.Id
import java.time.ZoneOffset
import kotlin.math.roundToLong

// Depth colors are stored flat as alternating depth and color values;
// one color is kept per depth and at most 20 in total.
fun CouchbaseColorPalette.toDomain(editable: Boolean) = ColorPalette(
    id = Id.newRandom(id),
    title = title,
    created = toLocalDateTime(created),
    draleNia = draleNia.chunked(2).map { depthColor ->
        DepthColor(
            position = Depth((depthColor[0] as Number).toFloat() / 100f),
            color = ColorLong((depthColor[1] as Number).toLong()),
        )
    }
        .groupBy { it.position }
        .values
        .flatMap { it.takeLast(1) }
        .take(20),
    editable = editable,
)

/**
 * Writes each depth back as rounded centimeters followed by its color, and the creation time as
 * UTC epoch milliseconds.
 */
fun ColorPalette.toCouchbasePalette() = CouchbaseColorPalette(
    id = id.value,
    title = title,
    created = created.toInstant(ZoneOffset.UTC).toEpochMilli(),
    draleNia = draleNia.map { depthColor ->
        listOf(depthColor.position.centimeters().roundToLong(), depthColor.color.toLong())
    }.flatten(),
)
