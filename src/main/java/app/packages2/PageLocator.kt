/*
 * Turns a language and a page path into view data: the page path, the language directory's URL as
 * base, and the page text. It returns null when the page lies outside that directory or cannot be
 * read.
 */
package app.packages2

import app.packages.FileManager
import app.webview.OpenPageViewData

/**
 * The implementation of PageResolver which resolves the path
 * relative to the provided language and project directories.
 */
internal class PageLocator(private val fileManager: FileManager) : PageResolver {

    /**
     * @inheritDoc
     */
    override fun resolvePage(language: String, page: String): OpenPageViewData? {
        return try {
            // A rooted page would make resolve return it unchanged, replacing the language root.
            val safePage = if (page.startsWith('/')) {
                page.substring(1)
            } else {
                page
            }

            val root = fileManager.root.resolve(language)
            val path = root.resolve(safePage)
            // Canonical forms collapse ".." and links, so "../other/x.html" lands outside the root
            // and yields null.
            if (!path.canonicalFile.startsWith(root.canonicalFile)) {
                return null
            }
            val url = root.toURI().toURL().toExternalForm()
            OpenPageViewData(page, url, path.readText())
        } catch (e: Exception) {
            null
        }
    }
}
