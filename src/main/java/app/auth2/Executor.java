/*
 * Adds a Java-form suspend method taking an AuthForm to ContinuationInvocable.
 */
package app.auth2;

import app.async.ContinuationInvocable;
import app.auth.AuthForm;
import kotlin.coroutines.Continuation;

public interface Executor extends ContinuationInvocable {

  Object execute(AuthForm form, Continuation continuation);
}
