/*
 * Pairs each sensitivity mode with its value range: the default profile spans 10 to 1000, the
 * shallow profile 0 to 10.
 */
package app.sensitivity

sealed class SensitivityProfile(
    val mode: SensitivityMode,
    val range: ClosedFloatingPointRange<Float>
) {
    private companion object

    object DefaultProfile : SensitivityProfile(
        mode = SensitivityMode.Default,
        range = 10f..1000f
    )

    object ShallowProfile : SensitivityProfile(
        mode = SensitivityMode.Shallow,
        range = 0f..10f
    )
}
