/*
 * Keeps one value from construction. On every call to c it passes that value to the delegate
 * argument and returns true, ignoring proxy and args.
 */
package collections;

import n3.e;

public class ValueHandler extends p3.b_2 {
    public final Object value;

    public ValueHandler(Object name, Object value, e config) {
        super(name, config);
        this.value = value;
    }

    @Override
    public boolean c(Object proxy, Object[] args, m3.a_2 delegate) {
        delegate.b(value);
        return true;
    }
}
