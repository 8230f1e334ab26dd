/*
 * Gathers view ids from the app's R into two groups of static int fields, so that a screen reads,
 * say, AppIds.ViewIds.toolbar in place of R.id.toolbar. Both holders are abstract classes with
 * only static fields and need no instance.
 */
package eu.eldenia.app;

import eu.eldenia.fishdeeper.R;

/**
 * View ids that the screens look up, from the app's R, in two groups as the screens name them.
 * Each field names the id of its own name.
 */
public abstract class AppIds {

    /** Ids of the views that the screens look up. */
    public abstract static class ViewIds {
        /**
         * ViewIds holds 54 ids in character-code order, where capitals sort before small letters,
         * so markMenu comes before markerPin; a new id goes in its place.
         */
        public static final int addCatchProgressBar = R.id.addCatchProgressBar;
        /**
         * Each value is read from the R.id entry of the same name, so a lookup with this field
         * finds the same view as one with R.id directly.
         */
        public static final int addMarkerButton = R.id.addMarkerButton;
        public static final int areaTitleTextView = R.id.areaTitleTextView;
        public static final int cameraView = R.id.cameraView;
        public static final int cancelButton = R.id.cancelButton;
        public static final int closeButton = R.id.closeButton;
        public static final int confirmButton = R.id.confirmButton;
        public static final int coverageTextView = R.id.coverageTextView;
        public static final int darkBackground = R.id.darkBackground;
        public static final int distanceTextView = R.id.distanceTextView;
        public static final int emailInputEditText = R.id.emailInputEditText;
        public static final int filterButton = R.id.filterButton;
        public static final int firmwareUpgradeMessage = R.id.firmwareUpgradeMessage;
        public static final int firmwareUpgradeProgress = R.id.firmwareUpgradeProgress;
        public static final int flipCameraButton = R.id.flipCameraButton;
        public static final int headerTitleTextView = R.id.headerTitleTextView;
        public static final int historyTitleTextView = R.id.historyTitleTextView;
        public static final int inactiveQuickSettingsToast = R.id.inactiveQuickSettingsToast;
        /**
         * A new field compiles only once some resource declares the id, since its value comes from
         * R.id.
         */
        public static final int lakeSearchButton = R.id.lakeSearchButton;
        public static final int lakeTitleTextView = R.id.lakeTitleTextView;
        public static final int mainContent = R.id.mainContent;
        public static final int mapContainer = R.id.mapContainer;
        public static final int mapDownloadProgressBar = R.id.mapDownloadProgressBar;
        public static final int mapDownloadStatusText = R.id.mapDownloadStatusText;
        public static final int mapDownloadTitleText = R.id.mapDownloadTitleText;
        public static final int markMenu = R.id.markMenu;
        public static final int markMenuItemButton = R.id.markMenuItemButton;
        public static final int markMenuItemText = R.id.markMenuItemText;
        public static final int markerPin = R.id.markerPin;
        public static final int markerPoiButton = R.id.markerPoiButton;
        public static final int missingMapPackageToast = R.id.missingMapPackageToast;
        public static final int navHostFragment = R.id.navHostFragment;
        /**
         * A name sorts before its own longer forms, so notification leads the five notification
         * ids after it.
         */
        public static final int notification = R.id.notification;
        public static final int notificationContent = R.id.notificationContent;
        public static final int notificationImage = R.id.notificationImage;
        public static final int notificationSubtitle = R.id.notificationSubtitle;
        public static final int notificationText = R.id.notificationText;
        public static final int notificationTitle = R.id.notificationTitle;
        public static final int permissionButton = R.id.permissionButton;
        /**
         * premiumBanner and its two longer forms sit together by the same rule, ahead of
         * previewImageView because m sorts before v.
         */
        public static final int premiumBanner = R.id.premiumBanner;
        public static final int premiumBannerMessage = R.id.premiumBannerMessage;
        public static final int premiumBannerTitle = R.id.premiumBannerTitle;
        public static final int previewImageView = R.id.previewImageView;
        public static final int quickSettingsNavigationView = R.id.quickSettingsNavigationView;
        public static final int regionAndDistanceTextView = R.id.regionAndDistanceTextView;
        public static final int sceneView = R.id.sceneView;
        /**
         * Renaming a view id in its layout removes the old R.id entry, so this field fails to
         * compile until it is renamed to match.
         */
        public static final int sonarActionButton = R.id.sonarActionButton;
        public static final int suggestedMapDownloadView = R.id.suggestedMapDownloadView;
        public static final int takePhotoButton = R.id.takePhotoButton;
        public static final int textMessage = R.id.textMessage;
        public static final int toggleFlashButton = R.id.toggleFlashButton;
        public static final int toolbar = R.id.toolbar;
        public static final int updateEmailButton = R.id.updateEmailButton;
        public static final int verifyEmailButton = R.id.verifyEmailButton;
    }

    /** Ids of the lake search screen's views. */
    public abstract static class id {
        /**
         * The id group holds 6 ids in the same order; no name appears in both groups, so each id
         * has one field here.
         */
        public static final int exploreWatersAndLocationsLayout = R.id.exploreWatersAndLocationsLayout;
        public static final int lakeSearch = R.id.lakeSearch;
        public static final int lakeSearchTitle = R.id.lakeSearchTitle;
        public static final int lakeSearchToolbar = R.id.lakeSearchToolbar;
        public static final int lakesRecyclerView = R.id.lakesRecyclerView;
        public static final int noInternetLayout = R.id.noInternetLayout;
    }
}
