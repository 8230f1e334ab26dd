/*
 * Makes a TextView's whole text tappable as a single link and forwards taps to a callback; the
 * extension and the object both call the same function.
 */
package eu.eldenia.core.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Shows the text as one link; a tap reports the link's index (0) to onClick.
 */
fun makeLinks(textView: TextView, text: String, onClick: (Int) -> Unit) {
    val spannable = SpannableString(text)
    // The span runs from the first to the last character, so a tap anywhere in the text counts.
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick(0)
    }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    textView.text = spannable
    // Without this movement method, the span would not receive taps.
    textView.movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setLinkClick(text: String, onClick: (Int) -> Unit) = makeLinks(this, text, onClick)

object LinkTextUtils {
    fun setClickableLinks(textView: TextView, text: String, onClick: (Int) -> Unit) = makeLinks(textView, text, onClick)
}
