package viewstate

/**
 * Base of the screens' view states: each state is a class of its own that extends this one.
 */
abstract class ViewStateBase
