/*
 * Declares one callback, onAttach, that receives an Android Activity.
 */
package app.marks4;

import android.app.Activity;

public interface ActivityListener {
    void onAttach(Activity activity);
}
