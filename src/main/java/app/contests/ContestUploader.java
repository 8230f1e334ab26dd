package app.contests;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ContestUploader {
    /**
     * Takes a raw List, so the element type is not checked at compile time.
     */
    Object uploadContests(List list, Continuation continuation);
}
