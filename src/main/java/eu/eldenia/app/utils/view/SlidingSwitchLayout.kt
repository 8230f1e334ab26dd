package eu.eldenia.app.utils.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A row of options, the layout's children, of which one is selected: a bar slides under the
 * selected one. A tap on an option selects it and tells the listener its index; setSelectedIndex
 * selects without telling it, so that a state drawn from the listener's own result does not loop.
 */
class SlidingSwitchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var listener: ((Int) -> Unit)? = null
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xFF, 0x6D, 0x00) }
    private val indicatorHeight = 3 * resources.displayMetrics.density

    private var current = 0

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    fun setOnSelectedIndexChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun setSelectedIndex(index: Int) {
        current = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        invalidate()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.isSelected = indexOfChild(child) == current
        child.setOnClickListener {
            val index = indexOfChild(it)
            if (index != current) {
                setSelectedIndex(index)
                listener?.invoke(index)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (i in 0 until childCount) getChildAt(i).isEnabled = enabled
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val selected = getChildAt(current) ?: return
        canvas.drawRect(
            selected.left.toFloat(), height - indicatorHeight,
            selected.right.toFloat(), height.toFloat(), indicatorPaint
        )
    }
}
