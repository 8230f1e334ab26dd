package functions

/** A function of one argument, as a type that Java code can implement too. */
fun interface OneArgFunction<T, R> {
    operator fun invoke(value: T): R
}
