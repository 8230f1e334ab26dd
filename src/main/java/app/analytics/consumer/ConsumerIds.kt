/*
 * Uses the receiver's simple class name as its consumer id; anonymous objects throw.
 */
package app.analytics.consumer

fun Any.consumerIdOf(): String =
    this::class.simpleName ?: error("can't get consumerId for $this")
