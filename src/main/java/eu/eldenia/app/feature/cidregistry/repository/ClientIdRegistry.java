/*
 * Suspending repository contract in which every call reports success or failure through a Kotlin
 * Result delivered to its Continuation. The interface also inherits purge from Purgeable.
 */
package eu.eldenia.app.feature.cidregistry.repository;

import eu.eldenia.app.feature.Purgeable;
import eu.eldenia.app.feature.cidregistry.ClientIdInfo;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ClientIdRegistry extends Purgeable {

  Object register(Continuation<? super Result<Unit>> continuation);

  Object getInfo(Continuation<? super Result<ClientIdInfo>> continuation);

  Object getFeature(ClientIdInfo.FeatureName featureName, Continuation<? super Result<ClientIdInfo.Feature>> continuation);

  Object clearFeatureProperties(ClientIdInfo.FeatureName featureName, Continuation<? super Result<Unit>> continuation);
}
