/*
 * Keeps a back-arrow icon composable in an object, so the same lambda instance is reused instead
 * of recreated.
 */
package app.marks

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

object MarksListFragmentSingletons {
    val backIconContent = @Composable {
        // The auto-mirrored arrow flips direction in right-to-left layouts.
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "backIcon")
    }
}
