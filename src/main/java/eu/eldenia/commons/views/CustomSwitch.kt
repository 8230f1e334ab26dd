/*
 * A switch that can change its checked state without calling its change listener. The overridden
 * setter stores each listener it passes on, so setCheckedNotify can detach it, change the state,
 * then reattach that same listener.
 */
package eu.eldenia.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton

import androidx.appcompat.widget.SwitchCompat

class CustomSwitch(
    context: Context,
    attrs: AttributeSet?
) : SwitchCompat(context, attrs) {

    private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    // When notify is false the listener is detached while the state changes, so it is not called.
    fun setCheckedNotify(isChecked: Boolean, notify: Boolean) {
        if (!notify) {
            super.setOnCheckedChangeListener(null)
            super.setChecked(isChecked)
            super.setOnCheckedChangeListener(onCheckedChangeListener)
        } else {
            super.setChecked(isChecked)
        }
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        // Kept so that a silent state change can reattach the listener afterwards.
        onCheckedChangeListener = listener
        super.setOnCheckedChangeListener(listener)
    }

    fun setQuietCheck(isChecked: Boolean) {
        setCheckedNotify(isChecked, false)
    }
}
