package app.scan.state;

import app.display2.ScanMode;

import app.flow.c0_2;

import sonar.data.Params;

import kotlin.coroutines.Continuation;

/**
 * load returns Object and takes the continuation as its only argument, while bind, clear and
 * attach return nothing.
 */
public interface ViewStateHolder {
    c0_2 getStateFlow();

    Object load(Continuation continuation);

    void bind(ScanMode scanMode);

    void clear();

    void attach(Params scanParams);
}
