package app.contests;

import java.util.List;

import vp.Continuation;

public interface ContestCleaner {
    /**
     * Takes a raw List, so the element type is not checked at compile time.
     */
    Object cleanContests(List list, Continuation continuation);
}
