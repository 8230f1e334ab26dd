package functions

/**
 * A function of one argument: Kotlin's own (P) -> R, kotlin.jvm.functions.Function1 to Java.
 */
typealias OneArgFunction<P, R> = (P) -> R
