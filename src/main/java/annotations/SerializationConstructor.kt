package annotations

/**
 * Marks a class, or a property of its constructor, whose instances are built by deserialization.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class SerializationConstructor
