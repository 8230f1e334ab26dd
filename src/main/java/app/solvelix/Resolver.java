/*
 * Takes a DeeperModel, a GadgetProcessState and a Continuation and returns Object, which is how a
 * Kotlin suspend function appears from Java.
 */
package app.solvelix;

import app.device5.GadgetProcessState;

import kotlin.coroutines.Continuation;

import device.DeeperModel;

public interface Resolver {
    Object resolve(DeeperModel model, GadgetProcessState state, Continuation continuation);
}
