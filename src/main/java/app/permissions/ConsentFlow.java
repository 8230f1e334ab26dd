/*
 * Exposes five synchronous boolean consent and privacy checks plus three suspending calls that
 * each take an Activity and a CoroutineScope.
 */
package app.permissions;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import runtime.DataResult;

public interface ConsentFlow {
    boolean isAdsAllowed();
    boolean isConsentGiven();
    boolean isConsentRequired();
    boolean isConsentScreenShown();
    boolean isPrivacyPolicyAccepted();
    Object requestConsent(Activity activity, CoroutineScope scope, Continuation<? super DataResult> continuation);
    Object showConsentDialog(Activity activity, CoroutineScope scope, Continuation<? super DataResult> continuation);
    /**
     * Unlike the two calls above, whose continuations expect a DataResult, this continuation is
     * raw, so its result type is not declared.
     */
    Object showPrivacyDialog(Activity activity, CoroutineScope scope, Continuation continuation);
}
