/*
 * Marker interface adding no members to ContinuationInvocable.
 */
package app.factory2;

import app.async.ContinuationInvocable;

public interface SonarComponent extends ContinuationInvocable {



}
