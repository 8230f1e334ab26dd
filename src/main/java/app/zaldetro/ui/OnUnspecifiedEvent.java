/*
 * Stateless Action with no equals override, so newly built objects never equal INSTANCE.
 */
package app.zaldetro.ui;

public final class OnUnspecifiedEvent implements Action {

    public static final OnUnspecifiedEvent INSTANCE = new OnUnspecifiedEvent();

    public OnUnspecifiedEvent() {
    }

}
