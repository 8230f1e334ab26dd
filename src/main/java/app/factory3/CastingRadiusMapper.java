/*
 * Single-method interface mapping one CastingRadiusRange to another of the same type.
 */
package app.factory3;

import eu.eldenia.features.map.domain.entity.CastingRadiusRange;

public interface CastingRadiusMapper {
    CastingRadiusRange map(CastingRadiusRange range);
}
