/*
 * Synchronous load and save of a MarkFilterModel.
 */
package persistence.marks;

import app.marks.mapping.MarkFilterModel;

public interface DepthSampleStore {
   MarkFilterModel load();

   void save(MarkFilterModel filter);
}
