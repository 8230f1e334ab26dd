/*
 * Holds two fixed, non-overlapping lists of locale tags, and the getters return the same list
 * objects. Tags match exactly, so "en" is only in appLocales and "en-GB" is only in webLocales.
 */
package app.contests.popup;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class LocaleLists {
	public static final List<String> webLocales = CollectionsKt.listOf(new String[]{"bg", "cs", "en-GB", "es", "fr", "hr", "hu", "it", "ms", "nl", "ro", "tr", "uk", "zh", "zh-MY", "zh-SG"});
	public static final List<String> appLocales = CollectionsKt.listOf(new String[]{"de", "en", "en-AU", "en-CA", "en-US", "et", "fi", "ja", "ko", "lt", "lv", "no", "pl", "ru", "sv"});

	public static final List<String> getWebLocales() {
		return webLocales;
	}

	public static final List<String> getAppLocales() {
		return appLocales;
	}
}
