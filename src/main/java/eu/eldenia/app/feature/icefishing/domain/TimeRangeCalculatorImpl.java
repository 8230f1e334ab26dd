/*
 * Combines the time ranges of a group of PrireTia elements into one range that runs from the
 * earliest start to the end of the list's last element.
 */
package eu.eldenia.app.feature.icefishing.domain;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.LongRange;

import eu.eldenia.app.modules.datasession.cluster.PrireTia;

import java.util.Iterator;
import java.util.List;

public final class TimeRangeCalculatorImpl implements TimeRangeCalculator {
    @Override
    public LongRange calculate(List<? extends PrireTia> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Element with the earliest start; the first one wins on ties
        PrireTia earliest = null;
        Iterator<? extends PrireTia> iterator = elements.iterator();
        if (iterator.hasNext()) {
            earliest = iterator.next();
            long minStart = earliest.getTimeRange().getFirst();
            while (iterator.hasNext()) {
                PrireTia candidate = iterator.next();
                long candidateStart = candidate.getTimeRange().getFirst();
                if (minStart > candidateStart) {
                    earliest = candidate;
                    minStart = candidateStart;
                }
            }
        }
        // An empty list leaves start at 0, and the end below becomes Long.MAX_VALUE, which gives
        // 0..Long.MAX_VALUE.
        long start = 0L;
        if (earliest != null) {
            LongRange timeRange = earliest.getTimeRange();
            if (timeRange != null) {
                start = timeRange.getFirst();
            }
        }
        // The end comes from the last element in list order, not from the latest end. Example:
        // 100..250 then 250..400 give 100..400; if the last is 300..-1, an empty range, the end
        // becomes Long.MAX_VALUE.
        long end = !elements.isEmpty() && !CollectionsKt.last(elements).getTimeRange().isEmpty() ? CollectionsKt.last(elements).getTimeRange().getLast() : Long.MAX_VALUE;
        return new LongRange(start, end);
    }
}
