package app.packages2

import app.webview.OpenPageViewData

/**
 * Finds an onboarding page inside a package's language directory, or null when it can't be read.
 */
interface PageResolver {
    fun resolvePage(language: String, page: String): OpenPageViewData?
}
