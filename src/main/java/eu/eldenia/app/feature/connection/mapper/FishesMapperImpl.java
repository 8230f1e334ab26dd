/*
 * Pairs each depth with the size at the same index to build a list of Fish, or returns null when
 * the input cannot be paired.
 */
package eu.eldenia.app.feature.connection.mapper;

import com.lanreren.deeper.data.Fish;

import java.util.ArrayList;
import java.util.List;

public final class FishesMapperImpl implements FishesMapper {

    @Override
    public List<Fish> getFishes(float[] fishDepths, byte[] fishSizes) {
        // A null array, arrays of different length, or two empty arrays each give null, never an
        // empty list.
        Integer fishDepthsCount = fishDepths == null ? null : fishDepths.length;
        if (fishDepthsCount == null) {
            return null;
        }

        Integer fishSizesCount = fishSizes == null ? null : fishSizes.length;
        if (fishSizesCount == null) {
            return null;
        }

        if (fishDepthsCount.intValue() != fishSizesCount.intValue()) {
            return null;
        }

        int size = fishDepthsCount.intValue();
        // Reached only when both lengths are equal, so a zero depth count means both arrays are
        // empty and null is returned.
        if (!(size != 0)) {
            size = fishSizesCount.intValue();
            if (size == 0) {
                return null;
            }
        }

        List<Fish> destination = new ArrayList<>(size);

        int count = 0;
        for (float depth : fishDepths) {
            // sizes are read as unsigned bytes
            int size1 = fishSizes[count] & 0xFF;
            destination.add(new Fish(size1, depth));
            ++count;
        }

        return (destination);
    }
}
