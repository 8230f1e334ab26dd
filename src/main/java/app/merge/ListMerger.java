/*
 * Combines a stored list with a fetched list into one raw List.
 */
package app.merge;

import java.util.List;

public interface ListMerger {
    List merge(List stored, List fetched);
}
