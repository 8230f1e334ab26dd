/*
 * Declares nothing itself; callers rely solely on the ContinuationInvocable contract it extends.
 */
package app.factory.main;

import app.async.ContinuationInvocable;

public interface EditChartUseCase extends ContinuationInvocable {
}
