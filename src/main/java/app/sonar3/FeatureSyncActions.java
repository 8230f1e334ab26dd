/*
 * Suspending callback contract with seven event hooks, each taking one payload (onPairEvent takes
 * a sonar entry with its frequency) plus a Continuation, returning Object as Kotlin suspend
 * functions do.
 */
package app.sonar3;

import java.util.List;

import app.device5.GadgetProcessState;
import app.device5.SonarFrequency;
import kotlin.Unit;
import sonar.data.BathymetryEntry;
import sonar.data.Metadata;
import sonar.data.Params;
import sonar.data.SonarEntry;
import kotlin.coroutines.Continuation;

public interface FeatureSyncActions {
    Object onAccountEvent(BathymetryEntry bathymetryEntry, Continuation<? super Unit> continuation);

    Object onCommandEvent(GadgetProcessState gadgetProcessState, Continuation<? super Unit> continuation);

    Object onFirstEvent(Metadata metadata, Continuation<? super Unit> continuation);

    Object onGroupEvent(Params params, Continuation<? super Unit> continuation);

    /**
     * Raw List, so the element type is not checked here.
     */
    Object onListEvent(List list, Continuation<? super Unit> continuation);

    Object onPairEvent(SonarEntry sonarEntry, SonarFrequency sonarFrequency, Continuation<? super Unit> continuation);

    Object onStatusEvent(LocationType locationType, Continuation<? super Unit> continuation);
}
