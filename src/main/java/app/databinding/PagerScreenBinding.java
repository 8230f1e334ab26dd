/*
 * Wraps a screen layout rooted at a FrameLayout, looking up five child views by id and exposing
 * them as fields. bind runs the lookups in a fixed order and stops at the first one that returns
 * null. It then leaves the labelled block and throws with that id's resource name. A caller
 * therefore gets either a binding with every field set or an exception.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import res.ResIds;

public final class PagerScreenBinding implements ViewBinding {
   // region fields

   public final AppCompatImageView imageView;
   public final AppCompatTextView titleView;
   public final ViewPager pager;
   public final AppCompatTextView subtitleView;
   public final ConstraintLayout container;

   public final FrameLayout rootView;

// endregion

   public PagerScreenBinding(FrameLayout rootView, AppCompatImageView imageView, AppCompatTextView titleView, ViewPager pager, AppCompatTextView subtitleView, ConstraintLayout container) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.titleView = titleView;
      this.pager = pager;
      this.subtitleView = subtitleView;
      this.container = container;
   }

   @Override
   public FrameLayout getRoot() {
      return rootView;
   }
// region static member functions

   public static PagerScreenBinding bind(View rootView) {
      int id;
      // Each failed lookup stores its id and breaks out, so only the first missing view is
      // reported: if both the title and the pager are absent, the message names the title id.
      missingId:
      {
         AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, ResIds.imageView);
         if (imageView == null) {
            id = ResIds.imageView;
            break missingId;
         }

         AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, ResIds.titleView);
         if (titleView == null) {
            id = ResIds.titleView;
            break missingId;
         }

         ViewPager pager = ViewBindings.findChildViewById(rootView, ResIds.pager);
         if (pager == null) {
            id = ResIds.pager;
            break missingId;
         }

         AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, ResIds.subtitleView);
         if (subtitleView == null) {
            id = ResIds.subtitleView;
            break missingId;
         }

         ConstraintLayout container = ViewBindings.findChildViewById(rootView, ResIds.rootContainer);
         if (container == null) {
            id = ResIds.rootContainer;
            break missingId;
         }

         // Reached only when all five lookups succeeded; the root cast throws ClassCastException
         // unless the root is a FrameLayout.
         return new PagerScreenBinding((FrameLayout) rootView, imageView, titleView, pager,
               subtitleView, container);
      }

      // getResourceName turns the numeric id into its package:type/name form for the exception
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
// endregion 
}
