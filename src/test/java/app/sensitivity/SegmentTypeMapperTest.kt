/*
 * Checks that SegmentTypeMapper gives 0 and -1 their own segment types and maps their neighbours
 * on either side, 1 and -2, to Other.
 */
package app.sensitivity

import org.junit.Assert.assertEquals
import org.junit.Test

class SegmentTypeMapperTest {
    @Test
    fun onlyZeroAndMinusOneHaveTheirOwnSegmentTypes() {
        assertEquals(SegmentType.Segment, SegmentTypeMapper.toSegmentType(0))
        assertEquals(SegmentType.StartClipPath, SegmentTypeMapper.toSegmentType(-1))
        assertEquals(SegmentType.Other, SegmentTypeMapper.toSegmentType(1))
        assertEquals(SegmentType.Other, SegmentTypeMapper.toSegmentType(-2))
    }
}
