/*
 * Shows a row of single-line text labels, one per LabelData in list order, each given an equal
 * share of the row width and cut with an ellipsis when too long. Each render call drops the
 * previous labels first, so an empty list leaves the row blank.
 */
package eu.eldenia.app.feature.weather.forecast.customview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import eu.eldenia.fishdeeper.R

class LineChartLabels @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun render(data: List<LabelData>) {
        removeAllViews()
        data.forEach {
            // Primary and secondary labels differ only in the style wrapped into the label's
            // context.
            val style = if (it.isPrimary) LABEL_STYLE else LABEL_SECONDARY_STYLE
            val label = TextView(ContextThemeWrapper(context, style)).apply {
                text = it.text
                gravity = Gravity.CENTER
                setLines(1)
                ellipsize = TextUtils.TruncateAt.END
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            }
            addView(label)
        }
        invalidate()
    }

    companion object {
        private val LABEL_STYLE = R.style.WeatherPrimaryLabelText
        private val LABEL_SECONDARY_STYLE = R.style.WeatherSecondaryLabelText
    }

    data class LabelData(
        val text: String,
        val isPrimary: Boolean = true,
    )
}
