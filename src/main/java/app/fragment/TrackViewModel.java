/*
 * ViewModel that owns a coroutine scope on the main thread and offers a helper that runs blocking
 * work on the IO dispatcher.
 */
package app.fragment;

import app.coroutines2.CoroutineHandlers;
import app.coroutines2.JobScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public class TrackViewModel extends BaseViewModel {
  /**
   * SupervisorJob keeps one failed child from cancelling its siblings; uncaught failures go to the
   * shared exception handler.
   */
  public final JobScope scope = new JobScope(SupervisorKt.SupervisorJob(null), Dispatchers.getMain(), CoroutineHandlers.exceptionHandler);

  public final Object fetch(Function2 block, Continuation continuation) {
    // Suspends the caller while the block runs on the IO dispatcher, then resumes with its result.
    return BuildersKt.withContext(Dispatchers.getIO(), block, continuation);
  }

  @Override
  public void onCleared() {
    super.onCleared();
    // Cancels every coroutine started in this scope when the ViewModel is cleared, so none
    // outlives it.
    CoroutineScopeKt.cancel(scope, null);
  }

  public final JobScope getScope() {
    return scope;
  }
}
