package app.database3;

import java.util.List;

/**
 * Ids go in as a List<Integer> through setIds and come out of getAll as an int array.
 */
public interface IdListSource {
    int[] getAll();

    void setIds(List<Integer> arr);
}
