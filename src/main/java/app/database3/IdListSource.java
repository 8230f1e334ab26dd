package app.database3;

import java.util.List;

import app.entity.IntPair;

/**
 * Rows go in as (id, uncompressed) pairs through setIds; getAll gives the uncompressed values as
 * an int array.
 */
public interface IdListSource {
    int[] getAll();

    void setIds(List<IntPair> arr);
}
