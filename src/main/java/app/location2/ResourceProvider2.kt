/*
 * Adapts a Context to ResourceProvider, resolving resource ids to colors, dimensions, strings and
 * android.resource URIs.
 */
package app.location2

import android.content.Context
import android.net.Uri
import androidx.core.content.ContextCompat

class ResourceProvider2(val context: Context) : ResourceProvider {

    /**
     * The id is read as a color resource, not an integer resource.
     */
    override fun getIntResource(resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }

    override fun getFloatResource(resId: Int): Float {
        // getDimension returns the value converted to pixels for the current display metrics.
        return context.resources.getDimension(resId)
    }

    override fun formatString(resId: Int, vararg args: Any): String {
        return context.getString(resId, *args)
    }
    override fun getResourceUri(resId: Int): Uri{
        return Uri.parse("android.resource://${context.packageName}/$resId")
    }

    override fun getString(resId: Int): String {
        return context.getString(resId)
    }

}
