package viewstate

import io.uniflow.core.flow.data.UIState

/**
 * Base of the screens' view states: each state is a class of its own that extends this one.
 */
abstract class ViewStateBase : UIState()
