/*
 * Builds a fresh UI state holder seeded with this lake card's state and connectivity.
 */
@file:JvmName("LakeCardUiStateKt")

package eu.eldenia.app.feature.lakecard.presentation.card

import app.bottomsheet.MapState

internal fun MapState.LakeCard.toUiState(): LakeCardUiState {
    return LakeCardUiState().also { it.setData(state, hasInternet) }
}
