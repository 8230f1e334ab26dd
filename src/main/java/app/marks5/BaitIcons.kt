package app.marks5

import baits.BaitInfo

fun BaitInfo.buildIconUrl(): String = "file:///android_asset/icons/" + iconPath
