package app.solvelix;

import app.device5.GadgetProcessState;

import kotlin.coroutines.Continuation;

import model.DeviceModel;

/**
 * This is a Kotlin suspend signature; the result may be a suspension marker.
 */
public interface Resolver {
    Object resolve(DeviceModel model, GadgetProcessState state, Continuation continuation);
}
