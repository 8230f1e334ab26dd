/*
 * Material button that switches between icon states on click and reports each resulting state to a
 * listener. Clicks go through onClick to cycleState, which swaps the icon and picks the next
 * state. setState lets callers jump to any state directly and also notifies the listener. Both
 * paths write the shared state field, which always starts as DefaultState.
 */
package eu.eldenia.features.map.presentation.map.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.map3.IconResourceIds
import com.google.android.material.button.MaterialButton

class MarkerPoiFloatingActionButton(context: Context, attrs: AttributeSet?) :
    MaterialButton(context, attrs),
    View.OnClickListener {

    /**
     * The four states form click paths: Default and Checked alternate, Selected moves to
     * Unchecked, and Unchecked moves to Checked. Selected is reachable only through setState.
     */
    sealed class ButtonState {
        object UncheckedState : ButtonState()
        object DefaultState : ButtonState()
        object CheckedState : ButtonState()
        object SelectedState : ButtonState()
    }

    private var state: ButtonState = ButtonState.DefaultState

    init {
        setOnClickListener(this)
    }

    /**
     * Sets the icon and returns the next state without storing it; onClick assigns the result.
     * Leaving Default or Unchecked shows iconId, and leaving Checked or Selected shows
     * iconSelectedId.
     */
    private fun cycleState(): ButtonState {
        return when (state) {
            ButtonState.DefaultState -> {
                icon = ContextCompat.getDrawable(context, IconResourceIds.iconId)
                ButtonState.CheckedState
            }
            ButtonState.CheckedState -> {
                icon = ContextCompat.getDrawable(context, IconResourceIds.iconSelectedId)
                ButtonState.DefaultState
            }
            ButtonState.SelectedState -> {
                icon = ContextCompat.getDrawable(context, IconResourceIds.iconSelectedId)
                ButtonState.UncheckedState
            }
            ButtonState.UncheckedState -> {
                icon = ContextCompat.getDrawable(context, IconResourceIds.iconId)
                ButtonState.CheckedState
            }
        }
    }

    override fun onClick(view: View?) {
        state = cycleState()
        stateListener?.invoke(state)
    }

    private var stateListener: ((state: ButtonState) -> Unit)? = null
    fun setOnStateChangeListener(stateListener: ((state: ButtonState) -> Unit)) {
        this.stateListener = stateListener
    }

    /**
     * Maps Checked and Selected to iconId, and Default and Unchecked to iconSelectedId. It then
     * invokes the listener even when newState equals the current state, so listeners must tolerate
     * repeated notifications.
     */
    fun setState(newState: ButtonState) {
        state = newState

        icon = when (newState) {
            is ButtonState.DefaultState -> {
                ContextCompat.getDrawable(context, IconResourceIds.iconSelectedId)
            }
            is ButtonState.CheckedState -> {
                ContextCompat.getDrawable(context, IconResourceIds.iconId)
            }
            is ButtonState.SelectedState -> {
                ContextCompat.getDrawable(context, IconResourceIds.iconId)
            }
            is ButtonState.UncheckedState -> {
                ContextCompat.getDrawable(context, IconResourceIds.iconSelectedId)
            }
        }

        stateListener?.invoke(state)
    }
}
