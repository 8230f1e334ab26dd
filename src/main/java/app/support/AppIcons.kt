package app.support

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * Icons that the info and support screen draws in its top bar.
 */
internal object AppIcons {
    @Composable
    fun arrowBack() = Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
}
