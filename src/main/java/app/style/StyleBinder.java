/*
 * Static member injectors that write dependencies straight into fields of a PremiumInfoFragment.
 */
package app.style;

import dagger.MembersInjector;
import maintenance.ResourceTexts;
import viewmodel.ViewModelFactory;

public abstract class StyleBinder implements MembersInjector {
   /**
    * Assigns the ResourceTexts to the fragment's urlProvider field.
    */
   public static void bindPaint(PremiumInfoFragment instance, ResourceTexts resourceTexts) {
      instance.urlProvider = resourceTexts;
   }

   public static void bindOutline(PremiumInfoFragment instance, ViewModelFactory viewModelFactory) {
      instance.agreementRepository = viewModelFactory;
   }
}
