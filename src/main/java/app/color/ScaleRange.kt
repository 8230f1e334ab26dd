/*
 * Defines four fixed depth bands in meters: 0–8, 8–20, 20–50 and 50–100. Each band has its own
 * step for snapping and stepping.
 */
package app.color

public sealed class ScaleRange(
    public val min: Depth,
    public val max: Depth,
    public val step: Depth,
) {
    object SurfaceScale : ScaleRange(min = Depth(0f), max = Depth(8f), step = Depth(1f) / 3)
    object ShallowScale : ScaleRange(min = Depth(8f), max = Depth(20f), step = Depth(1f))
    object MidScale : ScaleRange(min = Depth(20f), max = Depth(50f), step = Depth(2f))
    object DeepScale : ScaleRange(min = Depth(50f), max = Depth(100f), step = Depth(5f))
}
