/*
 * Events the view model emits: show the product list, show the hardness promo, or close with an
 * optional intent.
 */
package eu.eldenia.app.feature.promotions

import android.content.Intent

internal sealed interface ViewEvent {
    object ShowProductList : ViewEvent
    object ShowHardnessPromoView : ViewEvent
    data class Close(val intent: Intent? = null) : ViewEvent
}
