package app.flow2;

import fq.l_2;

/**
 * Declares only getFlow, so implementations supply nothing else.
 */
public interface FlowProvider {

    l_2 getFlow();
}
