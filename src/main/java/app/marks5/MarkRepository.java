/*
 * Declares conversions between search items, baits and fishing baits, plus a key getter.
 */
package app.marks5;

import app.marks3.Bait;
import zaldetro.search.SearchItem;
import eu.eldenia.features.marks.domain.entity.FishingBait;

public interface MarkRepository {
  FishingBait toBait(SearchItem item);

  SearchItem toModel(Bait bait);

  String getKey();
}
