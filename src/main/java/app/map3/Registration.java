package app.map3;

import app.flow.m0_2;

/**
 * The interface fixes no order among update, getSource and unregister.
 */
public interface Registration {
    void update();
    m0_2 getSource();
    void unregister();
}
