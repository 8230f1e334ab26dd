/*
 * Declares no members, so implementing it requires no methods.
 */
package app.map3;

public interface LayerScope {
}
