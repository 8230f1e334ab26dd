package app.sync;

import sonar.data.BathymetryEntry;
import sonar.data.Metadata;
import sonar.data.Params;
import sonar.data.SonarEntry;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Implementers must supply the five DataSource operations as well as the paging, sync and query
 * methods here.
 */
public interface RemoteDataSource extends DataSource {

    Object fetchPage(Metadata pagination, Continuation continuation);

    Object fetchAll(List pagination, Continuation continuation);

    Object sync(Continuation continuation);

    Object clearCache(Continuation continuation);

    Object prefetch(Continuation continuation);

    Object count(Continuation continuation);

    Object refreshAll(Continuation continuation);

    Object fetchByFilter(BathymetryEntry filter, Continuation continuation);

    Object validate(Continuation continuation);

    Object fetchWithOptions(SonarEntry options, Continuation continuation);

    Object fetchWithQuery(Params params, Continuation continuation);
}
