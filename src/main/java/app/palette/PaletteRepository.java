/*
 * Declares a lookup of one color palette by id and a listing of all palettes.
 */
package app.palette;

import deeper.persistence.couchbase.data.entity.CouchbaseColorPalette;

import java.util.List;

public interface PaletteRepository {

    CouchbaseColorPalette get(String id);

    List<CouchbaseColorPalette> getAll();
}
