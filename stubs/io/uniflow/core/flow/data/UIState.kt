// Stand-in for uniflow's UIState (io.uniflow, not served by any registry here): the base of every
// state that a data flow holds.
package io.uniflow.core.flow.data

abstract class UIState {

    /** The state of a data flow that was given no state of its own to start with. */
    object Empty : UIState()
}
