/*
 * Holds one shared composable lambda that draws the back arrow used as the gallery's close icon.
 * The arrow flips automatically in right-to-left layouts.
 */
package photogallery

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

object PhotoGallerySingletons {
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "closeIcon"
        )
    }
}
