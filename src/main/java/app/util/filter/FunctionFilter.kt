/*
 * True for any object except Kotlin function values such as lambdas.
 */
package app.util.filter

fun isNotFunction(obj: Any): Boolean {
    return obj !is Function<*>
}
