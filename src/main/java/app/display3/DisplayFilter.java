package app.display3;

import vp.Continuation;

public interface DisplayFilter {
    /**
     * The result may come back directly or later through the continuation.
     */
    Object shouldDisplay(Continuation continuation);
}
