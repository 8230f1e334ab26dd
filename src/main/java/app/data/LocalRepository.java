package app.data;

import app.scan.model.Scan;
import kotlin.coroutines.Continuation;

/**
 * Every member except removeById takes a Continuation and runs as a suspend call.
 */
public interface LocalRepository {

  Object insert(Scan record, Continuation continuation);

  Object update(Scan record, Continuation continuation);

  void removeById(String id);

  Object loadById(String id, Continuation continuation);

  Object loadAll(Continuation continuation);

  Object delete(String record, Continuation continuation);

  Object findByName(String name, Continuation continuation);
}
