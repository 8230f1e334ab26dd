/*
 * Three stateless view actions are nested in an abstract base, and each is exposed as one shared
 * INSTANCE, so actions can be compared by identity. Each nested class reaches the private base
 * constructor through the public marker-taking one by passing null.
 */
package eu.eldenia.app.feature.promotions.chirpfw;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewAction {
    private ViewAction() {
        // No op
    }

    /**
     * The marker is ignored, so null is enough.
     */
    public ViewAction(DefaultConstructorMarker marker) {
        this();
    }

    public static final class ViewResumed extends ViewAction {
        public static final ViewResumed INSTANCE = new ViewResumed();

        private ViewResumed() {
            super(null);
        }
    }

    public static final class CloseClicked extends ViewAction {
        public static final CloseClicked INSTANCE = new CloseClicked();

        private CloseClicked() {
            super(null);
        }
    }

    public static final class ContinueClicked extends ViewAction {
        public static final ContinueClicked INSTANCE = new ContinueClicked();

        private ContinueClicked() {
            super(null);
        }
    }
}
