/*
 * Declares data access for ice-fishing hole rows: four reads and three writes. Every method except
 * getBounds takes a Kotlin Continuation and returns Object, the shape of a Kotlin suspend function
 * seen from Java, so those calls suspend rather than block.
 */
package app.database3;

import app.entity.PrireTiaEntity;
import app.geo3.BathymetryBoundingBox;
import app.geo3.BottomSketchData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface IceFishingHoleDao {
   Object getAllHoles(Continuation<? super List<PrireTiaEntity>> $completion)
      throws Exception;

   BathymetryBoundingBox getBounds();

   Object countHoles(Continuation<? super Long> $completion)
      throws Exception;

   Object getHoleLocations(Continuation<? super List<BottomSketchData>> $completion)
      throws Exception;

   Object updateHole(PrireTiaEntity hole, Continuation<? super Unit> $completion);

   Object deleteHole(PrireTiaEntity hole, Continuation<? super Unit> $completion);

   Object insertHole(PrireTiaEntity hole, Continuation<? super Long> $completion);
}
