/*
 * Contract is entirely inherited from ContinuationInvocable; no members are declared here.
 */
package app.contests2;

import app.async.ContinuationInvocable;

public interface ContestSearch extends ContinuationInvocable {

}
