/*
 * Translates integer codes into SegmentType values; toSegmentType simply delegates to fromCode.
 */
package app.sensitivity;

public abstract class SegmentTypeMapper {

    /**
     * 0 maps to Segment and -1 maps to StartClipPath; any other code, for example 5, maps to
     * Other.
     */
    public static final SegmentType fromCode(int code) {
        switch (code) {
            case 0: return SegmentType.Segment;
            case -1: return SegmentType.StartClipPath;
            default:return SegmentType.Other;
        }
    }

    public static final SegmentType toSegmentType(int code) {
        return fromCode(code);
    }
}
