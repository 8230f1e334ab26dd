package eu.eldenia.app.registration.landingpage.presentation.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One slide of the landing page: its background image, title and text. */
data class SliderItem(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
)
