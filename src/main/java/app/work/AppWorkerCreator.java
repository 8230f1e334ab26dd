/*
 * Contract for building a worker object from an Android Context and WorkManager parameters.
 */
package app.work;

import android.content.Context;

import androidx.work.WorkerParameters;

public interface AppWorkerCreator {
  Object create(
          Context context,
          WorkerParameters params
  );
}
