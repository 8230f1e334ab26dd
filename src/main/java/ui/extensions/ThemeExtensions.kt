/*
 * Resolves a theme attribute into the given TypedValue and returns its raw data field, whatever
 * the lookup's boolean result is.
 */
package ui.extensions

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

fun Context.resolveThemeAttribute(
    @AttrRes attr: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
) = theme.resolveAttribute(attr, typedValue, resolveRefs).run { typedValue.data }
