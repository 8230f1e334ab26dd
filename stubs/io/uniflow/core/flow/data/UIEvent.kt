// Stand-in for uniflow's UIEvent (io.uniflow, not served by any registry here): the base of every
// one-off event that a data flow sends to its screen.
package io.uniflow.core.flow.data

abstract class UIEvent
