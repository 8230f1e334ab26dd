package app.clientid;

import maintenance.CacheCleaner;
import kotlin.coroutines.Continuation;

/**
 * Implementations must meet both this contract and the CacheCleaner contract.
 */
public interface DeviceRegistrar extends CacheCleaner {
    Object clearCachedMetaData(Continuation continuation);

    Object clearFeatureProperties_gIAlu_s(ClientIdInfo.SpecialClientId specialClientId, Continuation continuation);

    /**
     * This flag returns directly, while the other members take a Continuation and return Object.
     */
    boolean getDeviceLimitHasBeenReached();

    Object getFeature_gIAlu_s(ClientIdInfo.SpecialClientId specialClientId, Continuation continuation);

    Object getInfo_IoAF18A(Continuation continuation);

    Object register_IoAF18A(Continuation continuation);
}
