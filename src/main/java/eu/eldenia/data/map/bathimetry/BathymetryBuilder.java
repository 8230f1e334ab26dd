/*
 * Turns chart data from a BathymetryLoader into map shapes. computeGrid asks the loader for
 * polygon data and then isobath data, passing this builder as the callback whose addPoints
 * receives runs of flattened x,y values. addPoints converts them to MapPos points through the draw
 * service and groups them into rings, polygons with holes and lines, kept in four lazily created
 * vectors. After both passes computeGrid hands collected polygons and lines to the draw service
 * and resets all state for the next call.
 */
package eu.eldenia.data.map.bathimetry;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.core.MapPosVectorVector;
import com.rallevia.vectorelements.Line;
import com.rallevia.vectorelements.Polygon;
import com.rallevia.vectorelements.VectorElement;
import com.rallevia.vectorelements.VectorElementVector;

import eu.eldenia.app.chart.GridSize;
import eu.eldenia.app.data.session.SessionRepository;

import java.util.List;

public final class BathymetryBuilder implements ChartListener {
    public static final Companion Companion;
    private Polygon currentPolygon;
    /**
     * Set only during the polygon pass; addPoints creates polygons and lines only while it is
     * true.
     */
    private boolean collecting;
    /**
     * Bounds of the raw points seen since the last reset; minX greater than maxX marks them as
     * unset.
     */
    private float minX;
    private float maxX;
    private float minY;
    private float maxY;
    private BathymetryDrawService drawService;
    private final BathymetryLoader loader;
    private final Lazy polygons$delegate;
    private final Lazy polylines$delegate;
    private final Lazy holes$delegate;
    private final Lazy points$delegate;

    public final BathymetryLoader getLoader() {
        return this.loader;
    }

    public final void loadSessions(List<String> sessionsIds, SessionRepository repository, GridSize gridSize, BathymetryDrawService bathymetryDrawService) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionsIds, "sessionsIds");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "repository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gridSize, "gridSize");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bathymetryDrawService, "bathymetryDrawService");
        // The draw service must be set before computeGrid runs, because addPoints does nothing
        // while it is null.
        this.drawService = bathymetryDrawService;
        this.loader.setGridSize(gridSize);
        this.loader.loadSessions(sessionsIds, repository);
        // false because the grid size was already given to the loader before the sessions were
        // loaded.
        this.computeGrid(gridSize, false);
    }

    public final void buildFromSource(BathymetrySource source, GridSize gridSize, BathymetryDrawService bathymetryDrawService) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gridSize, "gridSize");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bathymetryDrawService, "bathymetryDrawService");
        if (source != null) {
            this.drawService = bathymetryDrawService;
            source.load();
            this.computeGrid(gridSize, true);
        }
    }

    private final void computeGrid(GridSize gridSize, boolean shouldSetGrid) {
        if (shouldSetGrid) {
            this.loader.setGridSize(gridSize);
        }
        // Output buffer handed to the loader for both passes; 200 floats hold up to 100 x,y pairs.
        float[] points = new float[200];
        // collecting is dropped before the isobath pass, so that pass adds no new polygons or
        // lines, though it still updates the bounds.
        this.collecting = true;
        this.loader.getPolygonData(1.0F, points, this);
        this.collecting = false;
        this.loader.getIsobathData(1.0F, points, this);
        if (this.getPolygons().size() > 0) {
            BathymetryDrawService service = this.drawService;
            if (service != null) {
                service.drawPolygons(this.getPolygons());
            }

            // Cleared after drawing so the next computeGrid does not draw the same shapes again.
            this.getPolygons().clear();
        }

        if (this.getPolylines().size() > 0) {
            BathymetryDrawService service = this.drawService;
            if (service != null) {
                service.drawLines(this.getPolylines());
            }

            this.getPolylines().clear();
        }

        // Leaves no open polygon, no pending holes and unset bounds (minX 1 above maxX 0) for the
        // next call.
        this.getHoles().clear();
        this.currentPolygon = null;
        this.minX = 1.0F;
        this.maxX = 0.0F;
        this.minY = 0.0F;
        this.maxY = 0.0F;
        this.collecting = false;
    }

    /**
     * size counts floats, so size 6 means three x,y pairs. state 1 adds the run to the current
     * ring; any other state ends the ring, and state 0 also commits the open polygon.
     */
    public synchronized void addPoints(float[] flattened, int size, int extra, int state) {
        BathymetryDrawService service = this.drawService;
        if (service != null) {
            this.accumulatePoints(flattened, size);
            if (state != 1) {
                // While a polygon is open, each further finished ring becomes one of its holes.
                if (this.currentPolygon != null) {
                    this.getHoles().add(this.getPoints());
                } else if (this.collecting) {
                    // Example while collecting with no open polygon: a finished 4-point ring
                    // becomes the new polygon and also a closed 5-point line. A 2-point ring gives
                    // only a line, and 1 point gives nothing.
                    if (this.getPoints().size() >= 3) {
                        this.currentPolygon = service.createPolygon(this.getPoints(), extra);
                    }

                    if (this.getPoints().size() >= 2) {
                        Line line = service.createLine(this.closeRing());
                        this.getPolylines().add((VectorElement)line);
                    }
                }

                this.getPoints().clear();
            }

            // A ring ending with state 0 creates and commits its polygon in the same call. With a
            // state other than 0 or 1, the polygon stays open and later rings become its holes
            // until a state 0 run arrives.
            if (this.currentPolygon != null && this.collecting && state == 0) {
                this.getPolygons().add((VectorElement)this.currentPolygon);
                Polygon polygon = this.currentPolygon;
                if (polygon != null) {
                    polygon.setHoles(this.getHoles());
                }

                this.getHoles().clear();
                this.currentPolygon = null;
            }
        }

    }

    /**
     * Appends the first point only when there are more than two, so a two-point run stays an open
     * segment. This changes the shared point buffer, which addPoints clears right afterwards.
     */
    private final MapPosVector closeRing() {
        if (this.getPoints().size() > 2) {
            MapPos first = this.getPoints().get(0);
            this.getPoints().add(first);
        }

        return this.getPoints();
    }

    private final void accumulatePoints(float[] flattened, int n) {
        // Bounds are unset while min > max; start them from the first point
        if (this.minX > this.maxX && n >= 2) {
            this.minX = flattened[0];
            this.maxX = flattened[0];
            this.minY = flattened[1];
            this.maxY = flattened[1];
        }

        int index = 0;

        for(int count = n; index < count; index += 2) {
            float x = flattened[index];
            float y = flattened[index + 1];
            // else-if is enough: once the bounds start from the first point, a value can pass at
            // most one of the two.
            if (x > this.maxX) {
                this.maxX = x;
            } else if (x < this.minX) {
                this.minX = x;
            }

            if (y > this.maxY) {
                this.maxY = y;
            } else if (y < this.minY) {
                this.minY = y;
            }

            BathymetryDrawService service = this.drawService;
            // Bounds use the raw values, but a point is added only when the draw service returns a
            // MapPos; a null result drops it.
            MapPos pos = service != null ? service.toMapPos(x, y) : null;
            if (pos != null) {
                this.getPoints().add(pos);
            }
        }

    }

    /**
     * Each getter forces its lazy delegate, creating the vector on first use and returning that
     * same one afterwards.
     */
    private final VectorElementVector getPolygons() {
        return (VectorElementVector)this.polygons$delegate.getValue();
    }

    private final VectorElementVector getPolylines() {
        return (VectorElementVector)this.polylines$delegate.getValue();
    }

    private final MapPosVectorVector getHoles() {
        return (MapPosVectorVector)this.holes$delegate.getValue();
    }

    private final MapPosVector getPoints() {
        return (MapPosVector)this.points$delegate.getValue();
    }

    public BathymetryBuilder(BathymetryLoader loader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loader, "loader");
        this.loader = loader;
        this.polygons$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0)BathymetryBuilder$PolygonsInit.INSTANCE);
        this.polylines$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0)BathymetryBuilder$PolylinesInit.INSTANCE);
        this.holes$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0)BathymetryBuilder$HolesInit.INSTANCE);
        this.points$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0)BathymetryBuilder$PointsInit.INSTANCE);
        // minX 1 above the default maxX 0 marks the bounds as unset until the first points arrive.
        this.minX = 1.0F;
    }

    static {
        Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
