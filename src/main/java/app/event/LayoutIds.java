/*
 * Constants mirroring layout resource ids from R as plain ints, so code referring to this class
 * gets the same values as R.layout; the class keeps no state.
 */
package app.event;

import eu.eldenia.fishdeeper.R;

/**
 * Layout ids that the screens inflate, from the app's R.
 */
public abstract class LayoutIds {
    public static final int add_email_fragment = R.layout.add_email_fragment;
    public static final int fragmentAgreements = R.layout.fragment_agreements;
    public static final int fragmentCountrySelection = R.layout.fragment_country_selection;
    public static final int imageTextItem = R.layout.image_text_item;
    public static final int imageTextRow = R.layout.image_text_row;
    public static final int landingPageLanguageSelection = R.layout.landing_page_language_selection;
    /**
     * Named registerForm, yet it holds fragment_register's id.
     */
    public static final int registerForm = R.layout.fragment_register;
    public static final int transparent_dialog = R.layout.transparent_dialog;
}
