/*
 * Wraps a search screen rooted at a ConstraintLayout that holds a nested status binding, a list, a
 * search field, a divider and a toolbar. bind looks the views up in order and binds the included
 * status layout through its own binding class. On the first missing id it throws with that id's
 * resource name, so a returned binding always has every field set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import res.ResIds;
import statusview.StatusViewBinding;

public final class SearchScreenBinding implements ViewBinding {
   // region fields

   public final StatusViewBinding statusBinding;
   public final RecyclerView recyclerView;
   public final SearchView searchView;
   public final View divider;
   public final MaterialToolbar toolbar;

   public final ConstraintLayout rootView;

// endregion

   public SearchScreenBinding(ConstraintLayout rootView, StatusViewBinding statusBinding,
         RecyclerView recyclerView, SearchView searchView, View divider, MaterialToolbar toolbar) {
      this.rootView = rootView;
      this.statusBinding = statusBinding;
      this.recyclerView = recyclerView;
      this.searchView = searchView;
      this.divider = divider;
      this.toolbar = toolbar;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }
// region static member functions

   public static SearchScreenBinding bind(View rootView) {
      int id;
      missingId:
      {
         // The include is checked first; when it is missing, the else branch records its id and no
         // other lookup runs.
         View statusInclude = ViewBindings.findChildViewById(rootView, ResIds.statusInclude);
         if (statusInclude != null) {
            // The found include is passed to StatusViewBinding.bind, and the resulting binding,
            // not the raw view, is what gets stored.
            StatusViewBinding statusBinding = StatusViewBinding.bind(statusInclude);
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, ResIds.recyclerView);
            if (recyclerView == null) {
               id = ResIds.recyclerView;
               break missingId;
            }

            SearchView searchView = ViewBindings.findChildViewById(rootView, ResIds.searchView);
            if (searchView == null) {
               id = ResIds.searchView;
               break missingId;
            }

            View divider = ViewBindings.findChildViewById(rootView, ResIds.divider);
            if (divider == null) {
               id = ResIds.divider;
               break missingId;
            }

            // The toolbar is looked up under ResIds.rootContainer, and that same id is the one
            // named if the toolbar is absent.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, ResIds.rootContainer);
            if (toolbar == null) {
               id = ResIds.rootContainer;
               break missingId;
            }

            return new SearchScreenBinding((ConstraintLayout) rootView, statusBinding, recyclerView,
                  searchView, divider, toolbar);
         } else {
            id = ResIds.statusInclude;
         }
      }

      // Shared failure path for every missing view: the id's resource name is appended to a fixed
      // prefix in the thrown NullPointerException.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
// endregion 
}
