/*
 * Wraps an Int pairing stage in a value class, naming stages 0 and 1.
 */
package app.boat

@JvmInline
value class BoatPairStage(val value: Int) {

    companion object {
        @JvmStatic
        val firstStage: BoatPairStage = BoatPairStage(0)

        @JvmStatic
        val secondStage: BoatPairStage = BoatPairStage(1)
    }
}
