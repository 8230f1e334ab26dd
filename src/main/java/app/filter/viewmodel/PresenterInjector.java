/*
 * Member-injection helper whose static setter stores the given ViewModelFactory in the fragment's
 * viewModelFactory field, which must be reachable from this package.
 */
package app.filter.viewmodel;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

public abstract class PresenterInjector implements MembersInjector<PlaceCoordinatesBottomSheetFragment> {
  public static void setCallback(PlaceCoordinatesBottomSheetFragment instance,
      ViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
