package eu.eldenia.app;

import eu.eldenia.fishdeeper.R;

/**
 * View ids that the screens look up, from the app's R, in the groups that the screens name. Each
 * field names the id of its own name.
 */
public abstract class AppResources {

    public abstract static class ViewIds {
        public static final int batteryBoostDescription = R.id.batteryBoostDescription;
        public static final int closeButton = R.id.closeButton;
        public static final int contentScrollView = R.id.contentScrollView;
        public static final int gdprProgressBar = R.id.gdprProgressBar;
        public static final int getItNowButton = R.id.getItNowButton;
        public static final int learnMoreButton = R.id.learnMoreButton;
        public static final int lineView = R.id.lineView;
        public static final int okButton = R.id.okButton;
        public static final int webContainerLayout = R.id.webContainerLayout;
    }
}
