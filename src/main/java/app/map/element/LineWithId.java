/*
 * Pairs a vector Line with a numeric id so the two travel together as one LayerScope element; both
 * are set once and only read afterwards.
 */
package app.map.element;

import app.map3.LayerScope;
import com.rallevia.vectorelements.Line;

public final class LineWithId implements LayerScope {
    public final Line line;
    public final long id;

    public LineWithId(Line line, long id) {
        this.line = line;
        this.id = id;
    }

    public final long getId() {
        return id;
    }

    public final Line getLine() {
        return line;
    }
}
