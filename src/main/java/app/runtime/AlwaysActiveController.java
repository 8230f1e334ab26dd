/*
 * Controller whose isActive is always true, even after shutdown, which does nothing.
 */
package app.runtime;

public final class AlwaysActiveController implements Controller {
    @Override // app.runtime.Controller
    public boolean isActive() {
        return true;
    }

    @Override // app.runtime.Controller
    public void shutdown() {
    }
}
