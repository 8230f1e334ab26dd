/*
 * Declares a state holder that exposes a state object, success, error and empty one-argument
 * functions, a settable flow and a no-argument action that StoreUtils.invokeAction runs.
 */
package app.flow2;

import kotlin.jvm.functions.Function1;

public interface StatefulStore {

    Object getState();

    Function1 getSuccessFlow();

    Function1 getErrorFlow();

    Function1 getEmptyFlow();

    kotlin.jvm.functions.Function0 getAction();

    void setFlow(Function1 flow);

    abstract class StoreUtils {

        public static Object invokeAction(StatefulStore store) {
            return store.getAction().invoke();
        }

    }
}
