package app.pagekey

import app.packages.Package

/**
 * Builds a page key of the form prefix.versionName.rev.packageName.message.
 * Missing parts are replaced with placeholders ([unknown_version], [unknown_rev],
 * [unknown_package]) so that lost information stays visible; a missing message becomes "entry".
 */
internal class PageKeyBuilder : MessageFormatter {
    override fun format(data: Package?, message: String?): String {
        val versionName = data?.version?.value ?: "[unknown_version]"
        val revName = data?.version?.rev ?: "[unknown_rev]"
        val packageName = data?.name ?: "[unknown_package]"
        val reportedMessage = message ?: "entry"
        // Parts are joined with dots and not escaped, so a dot inside a version, package name or
        // message adds extra segments to the key.
        return listOf(
            "jdoe.page",
            versionName,
            revName,
            packageName,
            reportedMessage
        ).joinToString(separator = ".")
    }
}
