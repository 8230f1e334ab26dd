package app.inject;

import qp.Provider;

/**
 * Adds no methods to Provider. InstanceFactory implements it.
 */
public interface DelegateProvider extends Provider {
}
