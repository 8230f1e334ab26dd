/*
 * Keeps a set of mark markers on a KD-tree indexed vector layer, tracks which one is active, and
 * reports taps by mark id. The data source draws the markers while the parallel markers list
 * serves id lookups, and setData keeps the two in step as marks are added, replaced or removed.
 * ActivateMark and DeactivateMark switch the active state through lastActive, so switching through
 * these events leaves only the newest activated marker on. A tap reads the element's identifier
 * metadata and passes it to the stored callback as a MarkClick, while clear() drops only the
 * callback and leaves the markers in place.
 */
package eu.eldenia.app.feature.map.layer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.rallevia.datasources.LocalSpatialIndexType;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.datasources.VectorDataSource;
import com.rallevia.layers.VectorElementEventListener;
import com.rallevia.layers.VectorLayer;
import com.rallevia.projections.Projection;
import com.rallevia.ui.VectorElementClickInfo;

import eu.eldenia.map.ClickType;
import eu.eldenia.map.EventData;
import eu.eldenia.map.LayerController;
import eu.eldenia.app.feature.map.data.DeeperMapData;
import eu.eldenia.app.feature.map.listener.DeeperMapListener;
import eu.eldenia.app.modules.map.marker.MarkMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MarkLayerController implements LayerController {
    private Function1<? super ClickType, Unit> callback;
    /**
     * The data source must hold the same markers as the markers list, because lookups search the
     * list while removals touch both.
     */
    private final LocalVectorDataSource dataSource;
    /**
     * This holds the marker last switched on by ActivateMark, or null, and is used to switch it
     * off when another is activated or on DeactivateMark.
     */
    private MarkMarker lastActive;
    private final VectorLayer layer;
    private final VectorElementEventListener listener;
    /**
     * This list mirrors the data source and is the only place where markers are looked up by id.
     */
    private final List<MarkMarker> markers;

    public MarkLayerController(Projection projection) {
        Intrinsics.checkNotNullParameter(projection, "projection");
        // The source is built with a KD-tree spatial index rather than the default used by the
        // one-argument constructor.
        LocalVectorDataSource localVectorDataSource = new LocalVectorDataSource(projection, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);
        this.dataSource = localVectorDataSource;
        this.layer = new VectorLayer((VectorDataSource) localVectorDataSource);
        this.markers = new ArrayList();
        this.listener = new VectorElementEventListener() {
            @Override
            public boolean onVectorElementClicked(VectorElementClickInfo info) {
                if (info == null) {
                    // Without click info there is no element to read an id from, so the listener
                    // returns false and fires no callback.
                    return false;
                }
                // the mark id is kept in the clicked element's metadata
                String markId = info.getVectorElement().getMetaDataElement("identifier").getString();
                Function1<? super ClickType, Unit> callback = MarkLayerController.this.callback;
                if (callback != null) {
                    // This throws if markId is null, rather than passing a null id to the
                    // callback.
                    Intrinsics.checkNotNullExpressionValue(markId, "markId");
                    callback.invoke(new DeeperMapListener.MarkClick(markId));
                }
                // The base listener decides the return value, and the callback only observes the
                // click.
                return super.onVectorElementClicked(info);
            }
        };
        getLayer().setVectorElementEventListener(this.listener);
    }

    @Override // eu.eldenia.map.LayerController
    public VectorLayer getLayer() {
        return this.layer;
    }

    @Override // eu.eldenia.map.LayerController
    public void setMapListenerCallback(Function1<? super ClickType, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    @Override // eu.eldenia.map.LayerController
    public void setData(EventData eventData) {
        MarkMarker match;
        Intrinsics.checkNotNullParameter(eventData, "data");
        if (eventData instanceof DeeperMapData.MarkData.AddMark) {
            // There is no duplicate check, so adding an id that is already present keeps both
            // markers, and later id lookups find the earlier one first.
            this.dataSource.add(((DeeperMapData.MarkData.AddMark) eventData).getMarker());
            this.markers.add(((DeeperMapData.MarkData.AddMark) eventData).getMarker());
        }
        if (eventData instanceof DeeperMapData.MarkData.AddMarks) {
            // AddMarks replaces everything, so both the source and the list are emptied before the
            // new markers go in.
            this.dataSource.clear();
            this.markers.clear();
            Iterable<MarkMarker> newMarkers = ((DeeperMapData.MarkData.AddMarks) eventData).getMarkers();
            for (MarkMarker markMarker : newMarkers) {
                this.dataSource.add(markMarker);
            }
            // The list gets the whole set in one step after the source received each marker, so
            // both end with the same set when getMarkers() returns the same markers both times.
            this.markers.addAll(((DeeperMapData.MarkData.AddMarks) eventData).getMarkers());
        }
        if (eventData instanceof DeeperMapData.MarkData.ActivateMark) {
            // This is a linear search for the first marker whose id equals the event's id, and
            // match stays null when none does.
            Iterator<MarkMarker> it = this.markers.iterator();
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                match = it.next();
                if (Intrinsics.areEqual(match.getMarkId(), ((DeeperMapData.MarkData.ActivateMark) eventData).getId())) {
                    break;
                }
            }
            MarkMarker activated = match;
            // An unknown id activates nothing, but the check below still switches off the previous
            // marker and sets lastActive to null.
            if (activated != null) {
                activated.setActive(true);
            }
            // For example, if A is active and B is activated, B turns on, A turns off and
            // lastActive becomes B, while activating A again while it is active only sets it
            // active again.
            if (!Intrinsics.areEqual(activated, this.lastActive)) {
                MarkMarker previous = this.lastActive;
                if (previous != null) {
                    previous.setActive(false);
                }
                this.lastActive = activated;
            }
        }
        if (eventData instanceof DeeperMapData.MarkData.DeactivateMark) {
            // This switches off the last activated marker, if there is one, and forgets it, so a
            // second DeactivateMark does nothing.
            MarkMarker previous = this.lastActive;
            if (previous != null) {
                previous.setActive(false);
            }
            this.lastActive = null;
        }
        // The first marker with a matching id leaves the data source and the list. An unknown id
        // does nothing.
        if (eventData instanceof DeeperMapData.MarkData.RemoveMark) {
            // This is the same first-match search as for activation, and it reuses the match
            // variable.
            Iterator<MarkMarker> it2 = this.markers.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    match = null;
                    break;
                }
                match = it2.next();
                if (Intrinsics.areEqual(match.getMarkId(), ((DeeperMapData.MarkData.RemoveMark) eventData).getId())) {
                    break;
                }
            }
            MarkMarker removed = match;
            if (removed != null) {
                this.dataSource.remove(removed);
                this.markers.remove(removed);
            }
        }
    }

    @Override // eu.eldenia.map.LayerController
    public void clear() {
        // Only the callback is dropped, while the markers, the active state and the layer stay, so
        // taps go unreported until a new callback is set.
        this.callback = null;
    }

    /**
     * This method is empty because markers enter only through setData.
     */
    @Override // eu.eldenia.map.LayerController
    public void add() {
    }
}
