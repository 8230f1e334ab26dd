package eu.eldenia.app.feature.lakecard.presentation.card

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

// Navigate back icon button
internal fun LakeCardScreenImplNavigateBackButton(
    onNavigateBackClicked: () -> Unit,
): @Composable () -> Unit = {
    IconButton(
        onClick = { onNavigateBackClicked() },
    ) { BackIcon() }
}
