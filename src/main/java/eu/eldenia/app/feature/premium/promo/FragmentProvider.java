/*
 * Wraps a fragment as a no-argument function that returns that same fragment, for APIs that take a
 * producer instead of a value.
 */
package eu.eldenia.app.feature.premium.promo;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
   final Fragment fragment;

   @Override
   public final Fragment invoke() {
      return this.fragment;
   }

   public FragmentProvider(Fragment fragment) {
      // The 0 passed up is the function's arity, matching Function0.
      super(0);
      this.fragment = fragment;
   }
}
