package app.immerse

// Depth of a single item; depth of a bundle is the average of the items' depths
@JvmInline
value class Depth(val value: Float) {

  companion object {
    val default = of()

    /**
     * A null value gives a depth of 0, the same as Depth.default.
     */
    fun of(value: Float? = null): Depth = Depth(value ?: 0f)
  }
}
