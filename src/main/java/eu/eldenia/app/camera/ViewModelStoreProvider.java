/*
 * Supplies an activity's ViewModelStore on demand as a zero-argument Function0. CameraActivity
 * passes it to ViewModelLazy, so the camera view model is kept in the store of that activity and
 * survives as long as the store does.
 */
package eu.eldenia.app.camera;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final ComponentActivity activity;

    public ViewModelStoreProvider(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final ViewModelStore getViewModelStore() {
        ComponentActivity activity = this.activity;
        return activity.getViewModelStore();
    }

    @Override
    public Object invoke() {
        return getViewModelStore();
    }
}
