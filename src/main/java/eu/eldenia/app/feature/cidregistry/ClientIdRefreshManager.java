/*
 * Declares one suspending validate call whose Continuation receives a Boolean result.
 */
package eu.eldenia.app.feature.cidregistry;

import kotlin.coroutines.Continuation;

public interface ClientIdRefreshManager {

  Object validate(Continuation<? super Boolean> continuation);
}
