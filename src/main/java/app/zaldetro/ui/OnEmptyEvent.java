/*
 * Stateless Action with a shared INSTANCE and default reference equality.
 */
package app.zaldetro.ui;

public final class OnEmptyEvent implements Action {

    public static final OnEmptyEvent INSTANCE = new OnEmptyEvent();

    public OnEmptyEvent() {
    }

}
