package eu.eldenia.app.feature.lakecard.presentation.card

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.eldenia.fishdeeper.R
import ui.theme.medium
import ui.theme.spacerHorizontal
import ui.theme.subtitle2Style

// Icon and title of the 3D map button.
internal val threeDMapButtonContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_glyphs_general_3d_24dp),
        contentDescription = "icon3D",
        tint = MaterialTheme.colors.onSurface,
    )
    spacerHorizontal(8.dp)
    Text(
        text = stringResource(R.string.lake_card_button_title_3D_map),
        color = MaterialTheme.colors.onSurface,
        style = subtitle2Style.medium(),
    )
}
