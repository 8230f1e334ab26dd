package app.data.database;

import app.priretia.PrireTiaModel;
import kotlin.coroutines.Continuation;

/**
 * Each method takes the Continuation last and returns an untyped Object that the caller must cast.
 */
public interface SuspendTask {
    Object resume(Continuation continuation) throws Exception;
    Object runTask(Continuation continuation) throws Exception;
    Object runWithInput(PrireTiaModel model, Continuation continuation);
    Object cancelTask(PrireTiaModel model, Continuation continuation);
    Object retryTask(PrireTiaModel model, Continuation continuation);
}
