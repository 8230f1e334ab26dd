/*
 * A field-less Event with no payload, used through its static instance.
 */
package app.events3;

public final class ResetEvent implements Event {

    public static final ResetEvent instance=new ResetEvent();

}
