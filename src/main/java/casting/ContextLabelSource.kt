package casting

import android.content.Context
import app.map3.AppStrings

/**
 * Each getter resolves its string on every read; nothing is cached.
 */
internal class ContextLabelSource(val context: Context) : LabelSource {
    override val primaryLabel get() = context.getString(AppStrings.primaryLabel)
    override val secondaryLabel get() = context.getString(AppStrings.secondaryLabel)
    override val heading get() = context.getString(AppStrings.heading)
    override val summary get() = context.getString(AppStrings.summary)
}
