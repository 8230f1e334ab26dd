/*
 * Declares a single accessor that returns a Kotlin one-argument function named flow.
 */
package app.flow2;

import kotlin.jvm.functions.Function1;

public interface FlowProvider {

    Function1 getFlow();
}
