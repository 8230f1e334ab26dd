package app.navigation;

import java.util.List;

import app.util.t_2;

public abstract class ExcludedLanguages {
   /**
    * Two-letter language codes. This one list instance is returned to every caller.
    */
   public static final List excludedLanguages = t_2.p(new String[]{"zh", "ru", "be", "uk", "tr"});

   public static final List getExcludedLanguages() {
      return excludedLanguages;
   }
}
