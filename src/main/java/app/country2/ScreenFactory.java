/*
 * Contract that builds a CountryListItem from a Country, a Locale and an isDeeper2 flag.
 */
package app.country2;

import injection.modules.CountryListItem;

import java.util.Locale;

import app.country3.Country;

public interface ScreenFactory {

    CountryListItem create(Country country, Locale locale, boolean isDeeper2);

}
