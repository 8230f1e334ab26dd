/*
 * Contract for turning app models such as locations, marks and a PrireTia into map objects and
 * event data, and for converting between latitude/longitude and WGS84 map positions. The two
 * polygon mapping methods take a Continuation and return Object, the Java form of Kotlin
 * suspending functions, so they are meant to be called from a coroutine.
 */
package eu.eldenia.app.feature.map.provider;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;

import eu.eldenia.map.EventData;
import eu.eldenia.app.mark.domain.model.Mark;
import eu.eldenia.app.modules.map.model.PrireTiaMarker;
import eu.eldenia.app.modules.map.model.MapMarker;
import eu.eldenia.app.modules.datasession.model.PrireTia;
import eu.eldenia.app.modules.datasession.model.Location;
import eu.eldenia.features.bathymetry.domain.model.BathymetryData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface MapDataProvider {
   MapPosVector createAccuracyCircle(Location location);

   EventData createDepthPopup(MapPos position, String text);

   PrireTiaMarker createPrireTiaMarker(PrireTia prireTia);

   EventData createTravelLine(List<Location> locations);

   MapPos fromLatLngToWGS84(double latitude, double longitude);

   Location fromWGS84ToLatLng(MapPos position);

   Object mapDynamicPolygons(BathymetryData data, Continuation<? super EventData> continuation);

   MapMarker mapMark(Mark mark);

   MapMarker mapSelectedMark(Mark mark);

   Object mapStaticPolygons(BathymetryData data, Continuation<? super EventData> continuation);
}
