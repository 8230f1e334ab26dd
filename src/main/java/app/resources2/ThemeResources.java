/*
 * Exposes three int resource ids as constants: two fixed literals and one read from R.string.
 */
package app.resources2;

import eu.eldenia.fishdeeper.R;

public abstract class ThemeResources {
   public static final int firstResId = 2132017910;
   public static final int secondResId = 2132017959;

    public static final int languageName = R.string.languageName;
}
