/*
 * Supplies the title and subtitle as a TitleProvider by looking up fixed string ids in the
 * ResourceProvider.
 */
package fishes

import app.fishing.res.StringIds
import app.location2.ResourceProvider

class StringResourceProvider(private val resourceProvider: ResourceProvider) :
    TitleProvider {
    override fun title(): String = resourceProvider.getString(StringIds.title)

    override fun subtitle(): String = resourceProvider.getString(StringIds.subtitle)
}
