/*
 * Holds named page data with base URL, MIME type, encoding and fail URL, defaulting to HTML, UTF-8
 * and no fail URL.
 */
package app.webview

data class OpenPageViewData(
    val name: String,
    val baseUrl: String?,
    val data: String,
    val mimeType: String? = "text/html; utf-8",
    val encoding: String? = "UTF-8",
    val failUrl: String? = DEFAULT_FAIL_URL
) {
    companion object {
        val DEFAULT_FAIL_URL: String? = null
    }
}
