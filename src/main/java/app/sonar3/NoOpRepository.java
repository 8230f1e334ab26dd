/*
 * FeatureSyncActions implementation whose every hook ignores its arguments and returns
 * Unit.INSTANCE at once, never suspending.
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

public final class NoOpRepository implements FeatureSyncActions {
    /**
     * Shared singleton; it holds no state, so one instance serves every caller.
     */
    public static final NoOpRepository INSTANCE = new NoOpRepository();

    @Override
    public Object onCommandEvent(GadgetProcessState state, Continuation<? super Unit> continuation) {
        // Returning Unit directly rather than the suspension marker tells the Kotlin caller the
        // call already completed.
        return Unit.INSTANCE;
    }

    @Override
    public Object onAccountEvent(BathymetryEntry entry, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object onFirstEvent(Metadata metadata, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object onListEvent(List list, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object onPairEvent(SonarEntry entry, SonarFrequency frequency, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object onStatusEvent(LocationType locationType, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object onGroupEvent(Params params, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
