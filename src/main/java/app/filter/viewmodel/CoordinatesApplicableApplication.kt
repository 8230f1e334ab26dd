/*
 * Holds the label, package name and icon of one resolved app.
 */
package app.filter.viewmodel

import android.graphics.drawable.Drawable

data class CoordinatesApplicableApplication(
    val appName: String,
    val packageName: String,
    val launcherIcon: Drawable
)
