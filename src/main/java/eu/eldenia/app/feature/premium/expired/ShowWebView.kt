package eu.eldenia.app.feature.premium.expired

import a.a.b.b.a.c_2

/**
 * Holds the premium page URL built from the user's login token.
 */
data class ShowWebView(val url: String) : c_2()
