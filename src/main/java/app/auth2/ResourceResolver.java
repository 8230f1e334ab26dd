/*
 * Takes a string and a Kotlin Continuation and returns Object, as Kotlin suspend calls do.
 */
package app.auth2;

public interface ResourceResolver {
    Object resolve(String str, kotlin.coroutines.Continuation continuation);
}
