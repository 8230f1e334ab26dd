/*
 * Contract for reading and writing the region, an enabled flag and units, plus a read-only locale.
 */
package app.preferences2;

import eu.eldenia.core.enums.Units;

import java.util.Locale;

public interface PreferencesStore {
	void setRegion(String region);

	String getRegion();

	void setEnabled(boolean enabled);

	void setUnits(Units units);

	Units getUnits();

	Locale getLocale();

	boolean isEnabled();
}
