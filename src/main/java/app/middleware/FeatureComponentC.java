/*
 * Adds no members to FlowProvider and only gives it a separate type name.
 */
package app.middleware;

import app.flow2.FlowProvider;

public interface FeatureComponentC extends FlowProvider {
}
