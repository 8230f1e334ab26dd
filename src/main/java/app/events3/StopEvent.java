/*
 * A field-less Event, exposed to callers as a shared static instance.
 */
package app.events3;

public final class StopEvent implements Event {

    public static final StopEvent instance=new StopEvent();

}
