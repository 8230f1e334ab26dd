package sonar.repository;

import java.util.UUID;

import kotlin.coroutines.Continuation;

/**
 * Position lookups take latitude before longitude; the timestamp lookup uses time alone.
 */
public interface DepthSampleRepository {
   Object getDepthAt(double latitude, double longitude, Continuation continuation);

   Object getDepthAtNamed(double latitude, double longitude, String name, Continuation continuation);

   Object getDepthAtUuid(double latitude, double longitude, UUID uuid, Continuation continuation);

   Object getDepthAtTimestamp(long timestamp, Continuation continuation);
}
