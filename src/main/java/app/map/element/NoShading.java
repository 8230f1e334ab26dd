/*
 * Stateless LayerScope marker exposed as one shared INSTANCE, compared by identity.
 */
package app.map.element;

import app.map3.LayerScope;

public final class NoShading implements LayerScope {
    public static final NoShading INSTANCE = new NoShading();
}
