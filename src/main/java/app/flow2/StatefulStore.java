package app.flow2;

import fq.l_2;

public interface StatefulStore {

    Object getState();

    l_2 getSuccessFlow();

    l_2 getErrorFlow();

    l_2 getEmptyFlow();

    fq.a_2 getAction();

    void setFlow(l_2 flow);

    abstract class StoreUtils {

        /**
         * Throws NullPointerException if store or its action is null.
         */
        public static Object invokeAction(StatefulStore store) {
            return store.getAction().invoke();
        }

    }
}
