/*
 * Gathers the drawable resource ids of the fishing screens into static int fields, so screen code
 * can read them through one class; the class is abstract, so it is never instantiated, and holds
 * no state.
 */
package app.fishing.res;

import eu.eldenia.fishdeeper.R;

/**
 * Drawable ids that the fishing screens show, from the app's R. Each field names the resource of its own name.
 */
public abstract class DrawableIds {
    /**
     * The fields copy their resource names exactly, upper case included. If a drawable is renamed
     * or removed, R.drawable no longer has that field and this class stops compiling until the
     * matching field is renamed too.
     */
    public static final int SHARE_CATCH_IMAGE = R.drawable.SHARE_CATCH_IMAGE;
    public static final int SHARE_CATCH_LOADING = R.drawable.SHARE_CATCH_LOADING;
    public static final int addPhotoIcon = R.drawable.addPhotoIcon;
    public static final int applyFiltersIcon = R.drawable.applyFiltersIcon;
    public static final int campingIcon = R.drawable.campingIcon;
    public static final int catchIcon = R.drawable.catchIcon;
    public static final int closeIcon = R.drawable.closeIcon;
    public static final int deleteIcon = R.drawable.deleteIcon;
    public static final int deletePhoto = R.drawable.deletePhoto;
    public static final int dockIcon = R.drawable.dockIcon;
    public static final int filters_icon = R.drawable.filters_icon;
    public static final int fishingSpotIcon = R.drawable.fishingSpotIcon;
    public static final int grid_icon = R.drawable.grid_icon;
    public static final int ic_confirm = R.drawable.ic_confirm;
    public static final int ic_reset_filters = R.drawable.ic_reset_filters;
    public static final int list_icon = R.drawable.list_icon;
    /**
     * The mark entries have type partners below for camping, default, dock, fishing spot, parking,
     * shop and warning. markZaldeTro has no type partner. If a new place kind is added, it needs
     * both entries to keep the two lists aligned.
     */
    public static final int markCamping = R.drawable.markCamping;
    public static final int markDefault = R.drawable.markDefault;
    public static final int markDock = R.drawable.markDock;
    public static final int markFishingSpot = R.drawable.markFishingSpot;
    public static final int markIcon = R.drawable.markIcon;
    public static final int markParking = R.drawable.markParking;
    public static final int markShop = R.drawable.markShop;
    public static final int markWarning = R.drawable.markWarning;
    public static final int markZaldeTro = R.drawable.markZaldeTro;
    public static final int markerIcon = R.drawable.markerIcon;
    public static final int parkingIcon = R.drawable.parkingIcon;
    public static final int photoPlaceholder = R.drawable.photoPlaceholder;
    public static final int placeIcon = R.drawable.placeIcon;
    public static final int saveIcon = R.drawable.saveIcon;
    public static final int shopIcon = R.drawable.shopIcon;
    public static final int trailingIcon = R.drawable.trailingIcon;
    /**
     * The type entries mirror the mark entries above. typePlace is the only one with no mark
     * partner in this class.
     */
    public static final int typeCamping = R.drawable.typeCamping;
    public static final int typeDefault = R.drawable.typeDefault;
    public static final int typeDock = R.drawable.typeDock;
    public static final int typeFishingSpot = R.drawable.typeFishingSpot;
    public static final int typeParking = R.drawable.typeParking;
    public static final int typePlace = R.drawable.typePlace;
    public static final int typeShop = R.drawable.typeShop;
    public static final int typeWarning = R.drawable.typeWarning;
    public static final int warningIcon = R.drawable.warningIcon;
}
