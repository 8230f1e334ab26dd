/*
 * Turns parallel arrays of fish depths and sizes into a list of Fish.
 */
package eu.eldenia.app.feature.connection.mapper;

import com.lanreren.deeper.data.Fish;

import java.util.List;

public interface FishesMapper {

    List<Fish> getFishes(float[] fishDepths, byte[] fishSizes);
}
