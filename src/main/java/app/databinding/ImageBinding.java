/*
 * Wraps a layout whose root is itself an image view. inflate inflates the layout, adds it to the
 * parent if asked, and passes the root to bind, which wraps it; both fields and getRoot end up
 * holding that same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.fishing.res.RawIds;

public final class ImageBinding implements ViewBinding {
   // region fields

   public final AppCompatImageView secondImageView;

   public final AppCompatImageView imageView;

// endregion

   public ImageBinding(AppCompatImageView imageView, AppCompatImageView secondImageView) {
      this.imageView = imageView;
      this.secondImageView = secondImageView;
   }

   @Override
   public AppCompatImageView getRoot() {
      return imageView;
   }
// region static member functions

   public static ImageBinding bind(View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }

      // The cast throws ClassCastException for any other root type, and the one view then fills
      // both constructor slots.
      AppCompatImageView imageView = (AppCompatImageView) rootView;
      return new ImageBinding(imageView, (AppCompatImageView) rootView);
   }

   public static ImageBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      // The view is inflated unattached and added afterwards, so parent must be non-null whenever
      // attachToParent is true, since addView is called on it.
      View root = inflater.inflate(RawIds.rawSecond, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
// endregion 
}
