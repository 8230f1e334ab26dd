package eu.eldenia.app.feature.lakecard.presentation.card

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Item content for the general cards
internal fun GeneralItemsItemLambda(
    itemWidth: Dp,
    generalItems: List<CardInfo>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    CardRow(
        modifier = Modifier.width(itemWidth),
        cardList = generalItems,
        index = index,
    )
}
