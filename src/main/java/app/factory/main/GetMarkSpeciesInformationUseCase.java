/*
 * Declares nothing; its only contract is the inherited ContinuationInvocable one.
 */
package app.factory.main;

import app.async.ContinuationInvocable;

public interface GetMarkSpeciesInformationUseCase extends ContinuationInvocable {
}
