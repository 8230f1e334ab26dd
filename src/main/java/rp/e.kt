package rp

/** Marks a model kept whole for storage (with `@Keep`); it carries no behaviour of its own. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class e
