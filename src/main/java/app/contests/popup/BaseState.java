/*
 * Abstract FilterState base that adds no fields or methods of its own.
 */
package app.contests.popup;

public abstract class BaseState implements FilterState {
}
