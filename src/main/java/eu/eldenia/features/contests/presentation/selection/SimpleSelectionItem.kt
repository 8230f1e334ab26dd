/*
 * Holds one selectable entry by id, name and selected flag, for kotlinx and Java serialization.
 */
package eu.eldenia.features.contests.presentation.selection

import contests.selection.ui.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class SimpleSelectionItem(
    @Serializable(with = UuidSerializer::class) val id: UUID,
    val name: String,
    val isSelected: Boolean,
) : java.io.Serializable
