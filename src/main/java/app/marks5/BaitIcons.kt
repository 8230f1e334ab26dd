/*
 * Turns a bait's icon path into an Android asset URL, or "".
 */
package app.marks5

import app.marks3.Bait as BaitInfo

fun BaitInfo.buildIconUrl(): String = iconPath?.let { "file:///android_asset/icons/$it" } ?: ""
