package eu.eldenia.app.utils;

import arrow.core.Either;
import kotlin.coroutines.Continuation;

/**
 * A suspending use case without arguments: it answers Right with its value, or Left with the
 * throwable it failed with.
 *
 * @param <T> the value of a successful run
 */
public interface Interactor<T> {
  Object invoke(Continuation<? super Either<? extends Throwable, T>> continuation);
}
