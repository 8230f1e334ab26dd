package eu.eldenia.app.feature.lakecard.presentation.card

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Item content for the premium info cards
internal fun PremiumInfoItemLambda(
    itemWidth: Dp,
    state: LakeCardState.WaterInfo,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    CardRow(
        modifier = Modifier
            .width(itemWidth)
            .height(115.dp),
        isPremium = true,
        cardList = state.noPremiumCards,
        index = index,
    )
}
