package tasks

/**
 * Completion fraction of a task, always within [0.0; 1.0].
 */
@JvmInline
value class Progress private constructor(val value: Float) {

    companion object {
        fun createProgress(value: Float = 0f): Progress {
            // Out-of-range values, including NaN, fail here with IllegalArgumentException.
            require(value in 0f..1f) { "Progress value must be in range [0.0; 1.0]." }
            return Progress(value)
        }
    }
}
