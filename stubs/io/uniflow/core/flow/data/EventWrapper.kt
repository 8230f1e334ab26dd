// Stand-in for uniflow's event holder (io.uniflow, not served by any registry here): what a
// screen's event observer receives, one event each.
package io.uniflow.core.flow.data

class EventWrapper<out T : UIEvent>(val content: T) {

    private var handled = false

    /** The event the first time it is asked for, null after that. */
    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
