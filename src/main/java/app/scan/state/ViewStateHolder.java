/*
 * Holds scan state as a StateFlow, with a suspending load plus bind, attach and clear operations.
 */
package app.scan.state;

import app.display2.ScanMode;

import kotlinx.coroutines.flow.StateFlow;

import sonar.data.Params;

import kotlin.coroutines.Continuation;

public interface ViewStateHolder {
    StateFlow<ScanState> getStateFlow();

    Object load(Continuation continuation);

    void bind(ScanMode scanMode);

    void clear();

    void attach(Params scanParams);
}
