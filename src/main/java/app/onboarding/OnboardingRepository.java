/*
 * Onboarding state store with setup calls that take an Android Context, or a Context and a
 * CoroutineScope, plus a Flow of state. Methods taking a Continuation and returning Object are
 * Kotlin suspend functions seen from Java.
 */
package app.onboarding;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public interface OnboardingRepository {

  void restoreState(Context context);

  Object fetchByKey(String id, Continuation continuation);

  Object sync(Continuation continuation);

  void initialize(Context context, CoroutineScope scope);

  Object update(String key, Continuation continuation);

  Flow getFlow();

  Object start(Continuation continuation);

  void run();

  void reset();
}
