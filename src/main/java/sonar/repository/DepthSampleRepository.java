package sonar.repository;

import java.util.UUID;

import kotlin.coroutines.Continuation;

/**
 * Position lookups take latitude before longitude; the water info lookup uses the water id alone.
 */
public interface DepthSampleRepository {
   Object getPopularWaters(double latitude, double longitude, Continuation continuation);

   Object searchWatersAndAreas(double latitude, double longitude, String name, Continuation continuation);

   Object getDepthAtUuid(double latitude, double longitude, UUID uuid, Continuation continuation);

   Object getWaterInfo(long waterId, Continuation continuation);
}
