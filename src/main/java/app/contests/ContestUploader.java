package app.contests;

import java.util.List;

import vp.Continuation;

public interface ContestUploader {
    /**
     * Takes a raw List, so the element type is not checked at compile time.
     */
    Object uploadContests(List list, Continuation continuation);
}
