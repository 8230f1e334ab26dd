/*
 * Shows a full-width, horizontally centred prompt that invites the user to share trophies and ends
 * with a "see how" button whose click is handed straight to the caller's callback. The single
 * hasTrophies flag picks the layout: with trophies only the share subtitle appears, and without
 * them a title plus the same subtitle sit between extra spacers. The flag also sets the gap below
 * the button. Nothing is remembered between recompositions, so the caller owns the flag.
 */
package eu.eldenia.app.feature.lakecard.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.components.CapsuleButtonString
import app.components.componentInfoBasicRes
import app.components.componentInfoPresentationTextRes

import ui.extensions.supportWideScreenPadding

import ui.theme.AppColors
import ui.theme.FishDeeperTheme
import ui.theme.Spacers
import ui.theme.body1Style
import ui.theme.medium

import eu.eldenia.fishdeeper.R

/**
 * Only the hasTrophies = true branch is previewed, with an empty click handler.
 */
@Preview
@Composable
private fun ShareTrophiesInstructionPreview() {
    FishDeeperTheme(true) {
        ShareTrophiesInstructionView(hasTrophies = true) { }
    }
}

@Composable
fun ShareTrophiesInstructionView(
    hasTrophies: Boolean,
    onSeeHowClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both branches show the same subtitle resource; only the empty case adds the no-trophies
        // title and surrounding space.
        if (hasTrophies) {
            componentInfoPresentationTextRes(
                textRes = R.string.lake_card_subtitle_share_yours,
                modifier = Modifier.supportWideScreenPadding(),
                color = AppColors.colorSilver
            )
        } else {
            // A 40 dp top gap plus 24 dp below the text appears only in the empty case, so the
            // block grows by 64 dp of spacing there.
            Spacers.spacerVertical(40.dp)

            componentInfoBasicRes(
                titleRes = R.string.lake_card_title_no_trophies,
                textRes = R.string.lake_card_subtitle_share_yours,
                modifier = Modifier.supportWideScreenPadding(),
                titleColor = AppColors.colorSilver,
                textColor = AppColors.colorSilver
            )

            Spacers.spacerVertical(24.dp)
        }

        CapsuleButtonString(
            text = stringResource(R.string.lake_card_button_see_how),
            textStyle = body1Style.medium(),
            textColor = AppColors.colorRed,
            backgroundColor = Color.Transparent,
            elevation = 0.dp,
            onClick = onSeeHowClicked
        )
        // The bottom gap is 8 dp with trophies and 26 dp without, which keeps the empty layout
        // more spaced out.
        if (hasTrophies) {
            Spacers.spacerVertical(8.dp)
        } else {
            Spacers.spacerVertical(26.dp)
        }
    }
}
