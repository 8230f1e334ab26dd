package app.event;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class AgreementStrings {
    public static final int mandatoryPositiveButton = R.string.mandatoryPositiveButton;
    public static final int negativeButton = R.string.negativeButton;
    public static final int optionalPositiveButton = R.string.optionalPositiveButton;
}
