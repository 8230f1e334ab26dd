/*
 * Holds string resource ids as static int fields, each copied from the app's R.string entry of the
 * same name, for the screens of this package to pass to string lookups. Only ids are kept here;
 * the text is read from the resources when a caller asks for it, so it follows the resources'
 * current language.
 */
package app.notification;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class ShareCatchStrings {
    /**
     * Every value here is a string id, so it goes to getString or a stringResource call; passing
     * one where a drawable id is expected would name the wrong kind of resource.
     */
    public static final int buttonText = R.string.buttonText;
    public static final int confirm = R.string.confirm;
    public static final int discountDescription = R.string.discountDescription;
    public static final int discountText = R.string.discountText;
    public static final int discountTitle = R.string.discountTitle;
    public static final int dismiss = R.string.dismiss;
    /**
     * The three numbered feature descriptions are separate from featureDefault, featureDiscount
     * and featureWithLink; each field still points only at the string of its own name.
     */
    public static final int feature1Description = R.string.feature1Description;
    public static final int feature2Description = R.string.feature2Description;
    public static final int feature3Description = R.string.feature3Description;
    public static final int featureDefault = R.string.featureDefault;
    public static final int featureDiscount = R.string.featureDiscount;
    public static final int featureLinkText = R.string.featureLinkText;
    public static final int featureWithLink = R.string.featureWithLink;
    public static final int featuresList = R.string.featuresList;
    public static final int freeStatus = R.string.freeStatus;
    /**
     * The no-internet title and subtitle are two separate ids, so a caller looks each one up on
     * its own.
     */
    public static final int noInternetSubtitle = R.string.noInternetSubtitle;
    public static final int noInternetTitle = R.string.noInternetTitle;
    public static final int planFormat = R.string.planFormat;
    public static final int premium = R.string.premium;
    public static final int premiumDescription = R.string.premiumDescription;
    public static final int premiumFooter = R.string.premiumFooter;
    public static final int premiumPlus = R.string.premiumPlus;
    public static final int premiumPlusFooter = R.string.premiumPlusFooter;
    public static final int premiumPlusTitle = R.string.premiumPlusTitle;
    public static final int premiumPriceText = R.string.premiumPriceText;
    public static final int premiumStatus = R.string.premiumStatus;
    public static final int premiumTitle = R.string.premiumTitle;
    public static final int premiumTitleWithDiscount = R.string.premiumTitleWithDiscount;
    public static final int shareCatchMessage = R.string.shareCatchMessage;
    public static final int shareCatchTitle = R.string.shareCatchTitle;
    public static final int successTitle = R.string.successTitle;
    public static final int termsAndConditions = R.string.termsAndConditions;
    public static final int title = R.string.title;
}
