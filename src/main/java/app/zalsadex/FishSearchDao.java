/*
 * Declares blocking fish lookups by name pattern, by geographic point, and of a single name by id,
 * each in a given language.
 */
package app.zalsadex;

import java.util.List;

public interface FishSearchDao {

    List<SimpleFish> searchByName(String nameQueryWithWildcards, String language);

    List<SimpleFish> findFishByLocation(double userLatitude, double userLongitude, String language);

    String findNameById(String id, String language);

}
