package app.resources;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class AppStrings {
    public static final int cat_core_button_dismiss = R.string.cat_core_button_dismiss;
    public static final int cat_deeper_button_agreements_consent_accept = R.string.cat_deeper_button_agreements_consent_accept;
    public static final int cat_deeper_button_agreements_consent_cancel = R.string.cat_deeper_button_agreements_consent_cancel;
    public static final int cat_deeper_text_agreements_consent_body = R.string.cat_deeper_text_agreements_consent_body;
    public static final int cat_deeper_text_agreements_consent_title = R.string.cat_deeper_text_agreements_consent_title;
    public static final int cat_location_text_country_not_supported = R.string.cat_location_text_country_not_supported;
}
