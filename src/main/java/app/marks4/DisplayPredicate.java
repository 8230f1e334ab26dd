package app.marks4;

import vp.d_2;

public interface DisplayPredicate {

    /**
     * The result comes back as a plain Object that callers must cast.
     */
    Object shouldDisplay(d_2 continuation);
}
