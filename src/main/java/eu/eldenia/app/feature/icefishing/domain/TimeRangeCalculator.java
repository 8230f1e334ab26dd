/*
 * Contract for combining the time ranges of a group of PrireTia elements into one LongRange.
 */
package eu.eldenia.app.feature.icefishing.domain;

import kotlin.ranges.LongRange;

import eu.eldenia.app.modules.datasession.cluster.PrireTia;

import java.util.List;

public interface TimeRangeCalculator {

    LongRange calculate(List<? extends PrireTia> elements);
}
