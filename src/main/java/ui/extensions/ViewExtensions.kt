/*
 * View helpers that guess keyboard visibility from the visible window frame, set margins through
 * the layout params and turn marked text into clickable links.
 */
package ui.extensions

import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Px
import androidx.core.view.updateLayoutParams
import viewbinding.R

fun View.isKeyboardVisible(): Boolean {
    val heightDiff = Rect().let { r ->
        getWindowVisibleDisplayFrame(r)
        rootView.height - r.bottom
    }
    // Visible when more than 15% of the root height lies below the frame, e.g. a root of 2000 px
    // with a frame bottom of 1200 px gives 800 > 300.
    return heightDiff > 0.15 * rootView.height
}

fun View.setMargins(
    @Px left: Int,
    @Px top: Int,
    @Px right: Int,
    @Px bottom: Int
) = updateLayoutParams<ViewGroup.MarginLayoutParams> { setMargins(left, top, right, bottom) }

// Text wrapped in $link$...$/link$ markers becomes clickable; the markers themselves are removed.
fun TextView.setClickableLinks(
    text: kotlin.String,
    underline: Boolean = false,
    bold: Boolean = false,
    onClick: (Int) -> Unit
) {
    // The shown text is the input with every opening and closing marker stripped out.
    val input = SpannableString(
        "(\\$\\/?tag\\$)".replace("tag", "link").toRegex().replace(text, "")
    )
    "(?<=\\\$tag\\\$)(.*?)(?=\\\$/tag\\\$)".replace("tag", "link").toRegex().findAll(text).forEachIndexed { index, result ->
        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick(index)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.resolveThemeAttribute(R.attr.colorPrimary)
                ds.isUnderlineText = underline
                ds.isFakeBoldText = bold
            }
        }

        val matches = result.groups.last()?.value
        // The span goes where the link text first appears in the stripped string.
        val startOffset = input.indexOf(matches!!)
        input.setSpan(clickable, startOffset, startOffset + matches.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    movementMethod = LinkMovementMethod.getInstance()
    setText(input, TextView.BufferType.SPANNABLE)
}
