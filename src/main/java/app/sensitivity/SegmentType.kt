package app.sensitivity

/**
 * What a vertex code from the native polygon builder starts: a plain segment, a clip path (a
 * hole), or anything else (a new polygon).
 */
enum class SegmentType {
    Segment,
    StartClipPath,
    Other,
}
