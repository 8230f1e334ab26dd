/*
 * Declares one operation: inserting every element of an untyped collection.
 */
package app.contest;

import java.util.Collection;

public interface AttributeValueDao {

    void insertAll(Collection collection);
}
