/*
 * Static helpers that assign an ActivityListener and a ViewModelFactory to the reviewManager and
 * viewModelFactory fields of a NavigationFragment, one field per call.
 */
package app.navigation;

import app.marks4.ActivityListener;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

public abstract class MenuMembersInjector implements MembersInjector {
   public static void injectReviewManager(NavigationFragment fragment, ActivityListener reviewManager) {
      fragment.reviewManager = reviewManager;
   }

   public static void injectViewModelFactory(NavigationFragment fragment, ViewModelFactory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}
