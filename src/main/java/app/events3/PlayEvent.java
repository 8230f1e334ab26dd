/*
 * A field-less Event, exposed to callers as a shared static instance.
 */
package app.events3;

public final class PlayEvent implements Event {

    public static final PlayEvent instance=new PlayEvent();

}
