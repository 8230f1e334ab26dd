/*
 * Holds a fixed list of five language codes, exposed both as a static field and through an
 * identical getter.
 */
package app.navigation;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ExcludedLanguages {
   public static final List excludedLanguages = CollectionsKt.listOf(new String[]{"zh", "ru", "be", "uk", "tr"});

   public static final List getExcludedLanguages() {
      return excludedLanguages;
   }
}
