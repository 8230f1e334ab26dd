/*
 * Assembles Polygon objects from path elements sent by nativeBuildPolygons, one element per
 * invoke. The two refs and the list belong to a single buildPolygons call, so the current polygon
 * carries from one invoke to the next.
 */
package eu.eldenia.feature.bathymetry;

import kotlin.jvm.internal.Ref;

import eu.eldenia.feature.bathymetry.model.Point;
import eu.eldenia.feature.bathymetry.model.Polygon;

import java.util.List;

public final class PolygonCallback implements OnGotPolygonDataCallback {
    final Segment segment;
    final Ref.ObjectRef eventRef;
    final Ref.ObjectRef polygonRef;
    final List polygons;

    @Override
    public void invoke(final long handle, final double x, final double y, final int type, final double data0, final int data1) {
        Ref.ObjectRef eventRef = this.eventRef;
        // Type codes map to events: Segment appends a point, StartClipPath opens a hole, and every
        // other type opens a new polygon.
        final PathElementType elementType = PathElementTypeMapper.fromCode(type);
        eventRef.element = elementType == PathElementType.Segment ? PolygonEvent.PolygonData : (elementType
            == PathElementType.StartClipPath ? PolygonEvent.NewHole : PolygonEvent.NewPolygon);
        final Point point = new Point(x, y);
        switch (((PolygonEvent) this.eventRef.element)) {
            case PolygonData:
                // Null before the first polygon and after a skipped one, so points arriving then
                // are dropped.
                final Polygon current = (Polygon) this.polygonRef.element;
                if (current != null)
                    current.addPoint(point);
                break;
            case NewHole:
                // Holes go into the same flat list with the hole flag set and skip the depth
                // check, so a hole that follows a skipped polygon is still added. For example,
                // start (depth in range), segment, segment, clip start, segment gives [polygon of
                // 3 points, hole of 2 points].
                final List listForHole = this.polygons;
                Polygon polygon = new Polygon();
                polygon.setHole(true);
                polygon.addPoint(point);
                listForHole.add(polygon);
                this.polygonRef.element = polygon;
                eventRef = this.eventRef;
                eventRef.element = PolygonEvent.PolygonData;
                break;
            case NewPolygon:
                // Polygons outside the segment's depth range are skipped until the next polygon starts
                if (b.i.j.a((b.i.c_2) this.segment.getDepthRange(), data0)) {
                    final List listForPolygon = this.polygons;
                    polygon = new Polygon();
                    polygon.addPoint(point);
                    polygon.setDepth(data0);
                    polygon.setLevel(data1);
                    listForPolygon.add(polygon);
                    this.polygonRef.element = polygon;
                    eventRef = this.eventRef;
                    eventRef.element = PolygonEvent.PolygonData;
                } else {
                    this.polygonRef.element = (Polygon) null;
                    return;
                }
                break;
        }
    }

    PolygonCallback(final Ref.ObjectRef eventRef, final Ref.ObjectRef polygonRef, final List polygons, final Segment segment) {
        this.eventRef = eventRef;
        this.polygonRef = polygonRef;
        this.polygons = polygons;
        this.segment = segment;
    }
}
