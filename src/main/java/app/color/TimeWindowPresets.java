/*
 * Builds one table, on first use of the class, mapping long ranges from 0 to 10000 onto float
 * bands that rise from 0 to 1.
 */
package app.color;

import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;

public abstract class TimeWindowPresets {
    public static final MappingTable presets;

    public static final MappingTable getPresets() {
        return presets;
    }

    static {
        MappingTable table = new MappingTable();
        // LongRange includes both ends, so 1000, 2000 and 4000 each lie in two adjacent entries;
        // how such values resolve depends on MappingTable.
        table.addMapping(new RangeMapping(new LongRange(0L, 1000L), RangesKt.rangeTo(0.0F, 0.4F)));
        table.addMapping(new RangeMapping(new LongRange(1000L, 2000L), RangesKt.rangeTo(0.4F, 0.6F)));
        table.addMapping(new RangeMapping(new LongRange(2000L, 4000L), RangesKt.rangeTo(0.6F, 0.76F)));
        table.addMapping(new RangeMapping(new LongRange(4000L, 10000), RangesKt.rangeTo(0.76F, 1.0F)));
        presets = table;
    }
}
