/*
 * Declares no members of its own; every member comes from FlowProvider.
 */
package app.middleware;

import app.flow2.FlowProvider;

public interface MapLayerDetailFactory extends FlowProvider {}
