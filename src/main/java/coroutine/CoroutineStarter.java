/*
 * Helpers that start Kotlin coroutine bodies and pass start-up failures to the caller's
 * continuation. Both start methods wrap all their work in try/catch, so any throwable raised while
 * starting goes to resumeWithException. That method resumes the given continuation with a failure
 * result and then rethrows the same throwable without declaring it. The default variant reads a
 * bit mask and, when bit value 4 is set, replaces onCancellation with null before delegating.
 */
package coroutine;

import kotlin.coroutines.Continuation;

public abstract class CoroutineStarter {
    public static void startCoroutineCancellableDefault(kotlin.jvm.functions.Function2 block, Object receiver, Continuation completion, kotlin.jvm.functions.Function1 onCancellation, int mask, Object marker) {
        // For example, mask 6 gives 6 & 4 = 4, so null is passed on; mask 3 gives 0, so the given
        // callback is kept.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineCancellable(block, receiver, completion, onCancellation);
    }

    public static final void startCoroutineCancellable(kotlin.jvm.functions.Function2 receiver$0, Object receiver, Continuation completion, kotlin.jvm.functions.Function1 onCancellation) {
        try {
            Continuation probeCompletion = wp.b_2.c(wp.b_2.a(receiver$0, receiver, completion));
            rp.s_2.a_2 companion = rp.s_2.g;
            gt.j_2.b(probeCompletion, rp.s_2.b(rp.f0_2.a), onCancellation);
        } catch (Throwable error) {
            // The completion receives the failure, and because resumeWithException rethrows, the
            // caller of this method also sees the error.
            resumeWithException(completion, error);
        }
    }

    public static final void startCoroutineUndispatched(Continuation receiver$0, Continuation completion) {
        try {
            Continuation probeCompletion = wp.b_2.c(receiver$0);
            rp.s_2.a_2 companion = rp.s_2.g;
            gt.j_2.c(probeCompletion, rp.s_2.b(rp.f0_2.a), null, 2, null);
        } catch (Throwable error) {
            resumeWithException(completion, error);
        }
    }

    /**
     * If resumeWith itself throws, the catch below rethrows that error in place of the original
     * one.
     */
    public static final void resumeWithException(Continuation continuation, Throwable exception) {
        try {
            rp.s_2.a_2 companion = rp.s_2.g;
            continuation.resumeWith(rp.s_2.b(rp.t_2.a(exception)));
            // Rethrowing after resuming means the error reaches both the continuation and the
            // caller; the catch turns it into an unchecked throw.
            throw exception;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
