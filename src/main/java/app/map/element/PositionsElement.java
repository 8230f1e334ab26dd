/*
 * LayerScope element holding a MapPosVector of positions; the constructor stores the given
 * reference as is, without copying.
 */
package app.map.element;

import app.map3.LayerScope;
import com.rallevia.core.MapPosVector;

public final class PositionsElement implements LayerScope {

    public final MapPosVector positions;

    public PositionsElement(MapPosVector positions) {
        this.positions = positions;
    }

    public final MapPosVector getPositions() {
        return positions;
    }
}
