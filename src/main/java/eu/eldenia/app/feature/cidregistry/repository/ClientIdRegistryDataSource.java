/*
 * Abstract base for a client ID data store that declares suspending operations on one info record
 * and on a list of references, each returning a Kotlin Result. None of these methods takes the
 * client ID as an argument, so subclasses read it through getCid.
 */
package eu.eldenia.app.feature.cidregistry.repository;

import eu.eldenia.app.feature.cidregistry.ClientIdInfo;
import eu.eldenia.app.feature.cidregistry.ClientIdProvider;
import eu.eldenia.app.feature.cidregistry.ClientIdRef;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class ClientIdRegistryDataSource {

  private final ClientIdProvider clientIdProvider;

  public ClientIdRegistryDataSource(ClientIdProvider clientIdProvider) {
    this.clientIdProvider = clientIdProvider;
  }

  /**
   * Delegates to the ClientIdProvider on each call and keeps no copy, so subclasses always see the
   * value the provider currently reports.
   */
  protected final String getCid() {
    return clientIdProvider.get();
  }

  /**
   * The $app_release suffix is Kotlin's name mangling for internal members, so from Kotlin these
   * are reachable only inside the same module.
   */
  public abstract Object getInfo$app_release(Continuation<? super Result<ClientIdInfo>> continuation);

  public abstract Object addInfo$app_release(ClientIdInfo clientIdInfo, Continuation<? super Result<Unit>> continuation);

  public abstract Object deleteInfo$app_release(Continuation<? super Result<Unit>> continuation);

  public abstract Object listRef$app_release(Continuation<? super Result<? extends List<ClientIdRef>>> continuation);

  public abstract Object saveRefList$app_release(List<ClientIdRef> clientIdRefs, Continuation<? super Result<Unit>> continuation);

  public abstract Object updateRef$app_release(ClientIdRef clientIdRef, Continuation<? super Result<Unit>> continuation);

  public abstract Object deleteRef$app_release(ClientIdRef clientIdRef, Continuation<? super Result<Unit>> continuation);
}
