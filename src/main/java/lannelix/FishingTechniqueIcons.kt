/*
 * Builds a technique's asset icon URL, or returns an empty string without a path.
 */
package lannelix

import app.marks3.Technique

fun Technique.iconUrl(): String = iconPath?.let { "file:///android_asset/icons/$it" } ?: ""
