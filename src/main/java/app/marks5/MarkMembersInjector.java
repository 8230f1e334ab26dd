/*
 * Sets the view model factory on a FishingBaitsFragment by writing its field directly.
 */
package app.marks5;

import viewmodel.ViewModelFactory;

public abstract class MarkMembersInjector implements dagger.MembersInjector<FishingBaitsFragment> {
  public static void injectField(FishingBaitsFragment instance, ViewModelFactory field) {
    instance.viewModelFactory = field;
  }
}
