package maintenance;

import vp.d_2;

public interface CacheCleaner {
    /**
     * Takes a continuation and returns an untyped Object.
     */
    Object purge(d_2 continuation);
}
