/*
 * Binds the time format row's title, subtitle and switch: inflate builds the layout and passes the
 * root to bind, which finds the three views among the root's children and wraps them with the
 * root. A missing view, or a root other than a ConstraintLayout, makes bind throw.
 */
package md

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import eu.eldenia.fishdeeper.R

/**
 * The views of time_format_switch.xml: a title, a subtitle and the switch. Written in Kotlin, as
 * its callers read the switch as `switch`, a name that Java can't declare.
 */
class TimeFormatSwitchBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val title: AppCompatTextView,
    @JvmField val subtitle: AppCompatTextView,
    @JvmField val switch: SwitchCompat,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TimeFormatSwitchBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TimeFormatSwitchBinding {
            val root = inflater.inflate(R.layout.time_format_switch, parent, false)
            if (attachToParent) {
                // attachToParent true needs a parent; with null, the !! throws before anything is
                // added.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): TimeFormatSwitchBinding {
            val title = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.title)
                ?: throw missing(rootView, R.id.title)
            val subtitle = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.subtitle)
                ?: throw missing(rootView, R.id.subtitle)
            // The switch is looked up under timeFormatSwitch though the field is named switch; the
            // lookups run in order and stop at the first missing view.
            val switch = ViewBindings.findChildViewById<SwitchCompat>(rootView, R.id.timeFormatSwitch)
                ?: throw missing(rootView, R.id.timeFormatSwitch)
            return TimeFormatSwitchBinding(rootView as ConstraintLayout, title, subtitle, switch)
        }

        /**
         * Only builds the exception; each lookup throws it, with the missing view's resource name
         * in the message.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
