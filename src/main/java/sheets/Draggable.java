/*
 * Drag contract with a helper that fills in a default velocity before calling dragTo.
 */
package sheets;

public interface Draggable {
    void dragTo(float offset, float velocity);

    abstract class DefaultImpls {
        // Velocity defaults to 0 when bit 2 of the mask is set
        public static void dragTo$default(Draggable draggable, float offset, float velocity, int mask, Object marker) {
            // A non-null marker is rejected below; with a null one, mask 2 turns any velocity into
            // 0, while mask 0 passes it through.
            if (marker == null) {
                if ((mask & 2) != 0) {
                    velocity = 0.0f;
                }
                draggable.dragTo(offset, velocity);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: dragTo");
        }
    }
}
