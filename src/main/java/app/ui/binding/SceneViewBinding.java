/*
 * Wraps a root that is itself a ScalableSceneView, with no child lookups. bind checks for null,
 * casts, and stores the one view as both root and sceneView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import eu.eldenia.app.modules.data.animation.ScalableSceneView;

@SuppressWarnings("unused")
public final class SceneViewBinding implements ViewBinding {
    @NonNull
    public final ScalableSceneView root;

    @NonNull
    public final ScalableSceneView sceneView;

    public SceneViewBinding(@NonNull ScalableSceneView root,
                            @NonNull ScalableSceneView sceneView) {
        this.root = root;
        this.sceneView = sceneView;
    }

    @Override
    @NonNull
    public ScalableSceneView getRoot() {
        return root;
    }

    @NonNull
    public static SceneViewBinding bind(@NonNull View rootView) {
        // With no child lookup to fail, this explicit check is the one place a null rootView is
        // rejected, and it is reported by name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A rootView of any other type fails here with a ClassCastException.
        ScalableSceneView sceneView = (ScalableSceneView) rootView;

        // The same object fills both fields, so root and sceneView are always the same view.
        return new SceneViewBinding(sceneView, sceneView);
    }

}
