/*
 * The closed set of actions that ChirpFwFeatureActivity dispatches to its view model. The private
 * constructor limits subclasses to the nested ones. Each nested subclass is a stateless singleton
 * reached through INSTANCE. The constructor that takes a DefaultConstructorMarker is how those
 * subclasses call super.
 */
package eu.eldenia.app.feature.chirpfwfeature;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewAction {
    private ViewAction() {
    }

    public ViewAction(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Sent by both the ok and close buttons.
     */
    public static final class OpenMainScreenAction
    extends ViewAction {
        public static final OpenMainScreenAction INSTANCE;

        private OpenMainScreenAction() {
            super(null);
        }

        static {
            OpenMainScreenAction openMainScreenAction;
            INSTANCE = openMainScreenAction = new OpenMainScreenAction();
        }
    }

    /**
     * Sent by the activity when it observes the None state.
     */
    public static final class LoadDataAction
    extends ViewAction {
        public static final LoadDataAction INSTANCE;

        private LoadDataAction() {
            super(null);
        }

        static {
            LoadDataAction loadDataAction;
            INSTANCE = loadDataAction = new LoadDataAction();
        }
    }

}
