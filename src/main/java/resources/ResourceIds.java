/*
 * Gathers int constants in one static holder so other code can refer to them by these names. All
 * fields except firstResId and secondResId copy a field of R.string or R.anim. The class is
 * abstract and has no instance members, so it is only read through its static fields.
 */
package resources;

import eu.eldenia.fishdeeper.R;

public abstract class ResourceIds {
    /**
     * These two values are literal numbers fixed in source. Every other field here copies an R
     * field, so these two are the only ones that do not change when R changes.
     */
    public static final int firstResId = 2130772027;
    public static final int secondResId = 2130772035;

    /**
     * Each field from here on copies the R.string field with the same name. The exceptions are
     * enterAnim and exitAnim, which copy R.anim fields with different names. The Monthly and
     * Yearly fields come in pairs, and each field copies its own separate R field.
     */
    public static final int cancelAnytimeDetailsTitleMonthly = R.string.cancelAnytimeDetailsTitleMonthly;
    public static final int cancelAnytimeDetailsTitleYearly = R.string.cancelAnytimeDetailsTitleYearly;
    public static final int detailsMonthly = R.string.detailsMonthly;
    public static final int detailsYearly = R.string.detailsYearly;
    public static final int discountTitleMonthly = R.string.discountTitleMonthly;
    public static final int discountTitleYearly = R.string.discountTitleYearly;
    public static final int dismissButton = R.string.dismissButton;
    /**
     * enterAnim and exitAnim copy R.anim.enter_anim and R.anim.exit_anim rather than R.string
     * fields. Because every field is a plain int, the compiler cannot catch one of these being
     * passed where a string field is expected.
     */
    public static final int enterAnim = R.anim.enter_anim;
    public static final int exitAnim = R.anim.exit_anim;
    public static final int failureButton = R.string.failureButton;
    public static final int footerDiscountHeader = R.string.footerDiscountHeader;
    public static final int footerDiscountLine = R.string.footerDiscountLine;
    public static final int footerPlanFirstLine = R.string.footerPlanFirstLine;
    public static final int footerPlanFourthLine = R.string.footerPlanFourthLine;
    public static final int footerPlanHeader = R.string.footerPlanHeader;
    public static final int footerPlanPriceLine = R.string.footerPlanPriceLine;
    public static final int footerPlanThirdLine = R.string.footerPlanThirdLine;
    public static final int freeTrialDays = R.string.freeTrialDays;
    /**
     * The hardnessPopup group has title, subtitle, caption and note fields, and separate button
     * fields for the Premium and NoPremium cases.
     */
    public static final int hardnessPopupButtonNoPremium = R.string.hardnessPopupButtonNoPremium;
    public static final int hardnessPopupButtonPremium = R.string.hardnessPopupButtonPremium;
    public static final int hardnessPopupCaption = R.string.hardnessPopupCaption;
    public static final int hardnessPopupNoPremiumNote = R.string.hardnessPopupNoPremiumNote;
    public static final int hardnessPopupSubtitle = R.string.hardnessPopupSubtitle;
    public static final int hardnessPopupTitle = R.string.hardnessPopupTitle;
    public static final int introOfferTitle = R.string.introOfferTitle;
    public static final int monthlyPriceDiscountSubtitle = R.string.monthlyPriceDiscountSubtitle;
    /**
     * The failure fields come as title and description pairs for the notAllowed, rejected,
     * service, timeout and unknown cases. Only the unknown case also has primary and secondary
     * button fields.
     */
    public static final int notAllowedFailureDescription = R.string.notAllowedFailureDescription;
    public static final int notAllowedFailureTitle = R.string.notAllowedFailureTitle;
    public static final int notEnoughPointsTitle = R.string.notEnoughPointsTitle;
    public static final int notUploadedScans = R.string.notUploadedScans;
    public static final int planName = R.string.planName;
    public static final int pointsAmount = R.string.pointsAmount;
    public static final int pointsLimitReached = R.string.pointsLimitReached;
    public static final int pointsPending = R.string.pointsPending;
    public static final int premiumExtendedTitle = R.string.premiumExtendedTitle;
    public static final int priceChangedTitle = R.string.priceChangedTitle;
    public static final int redeemPoints = R.string.redeemPoints;
    public static final int regionalSubtitle = R.string.regionalSubtitle;
    public static final int regionalTitle = R.string.regionalTitle;
    public static final int rejectedFailureDescription = R.string.rejectedFailureDescription;
    public static final int rejectedFailureTitle = R.string.rejectedFailureTitle;
    public static final int rewardSubtitle = R.string.rewardSubtitle;
    public static final int rewardTitle = R.string.rewardTitle;
    public static final int serviceFailureDescription = R.string.serviceFailureDescription;
    public static final int serviceFailureTitle = R.string.serviceFailureTitle;
    public static final int subtitleArgument = R.string.subtitleArgument;
    public static final int subtitleFormat = R.string.subtitleFormat;
    public static final int textButtonLabel = R.string.textButtonLabel;
    public static final int timeoutFailureDescription = R.string.timeoutFailureDescription;
    public static final int timeoutFailureTitle = R.string.timeoutFailureTitle;
    public static final int title = R.string.title;
    public static final int titleMonthly = R.string.titleMonthly;
    public static final int titleYearly = R.string.titleYearly;
    public static final int unknownFailureDescription = R.string.unknownFailureDescription;
    public static final int unknownFailurePrimaryButton = R.string.unknownFailurePrimaryButton;
    public static final int unknownFailureSecondaryButton = R.string.unknownFailureSecondaryButton;
    public static final int unknownFailureTitle = R.string.unknownFailureTitle;
    public static final int usSubtitle = R.string.usSubtitle;
    public static final int usTitle = R.string.usTitle;
}
