/*
 * Declares a bulk insert of an untyped collection, implemented by CategoryAttributeDao_Impl.
 */
package app.contest;

import java.util.Collection;

public interface CategoryAttributeDao {

    void insertAll(Collection collection);
}
