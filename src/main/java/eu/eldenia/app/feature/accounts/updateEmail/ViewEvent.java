/*
 * Closed set of one-shot events the view model emits for the fragment: close, link sent, no
 * internet, something went wrong and open the update view. Each is a payload-free singleton. The
 * fragment matches them with instanceof, so a new subclass has no effect on screen until a
 * matching branch exists there.
 */
package eu.eldenia.app.feature.accounts.updateEmail;

import io.uniflow.core.flow.data.UIEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewEvent extends UIEvent {
   private ViewEvent() {
   }

   /**
    * This is the only call path into the private constructor, and the callers pass null.
    */
   public ViewEvent(DefaultConstructorMarker marker) {
      this();
   }

   public static final class Close extends ViewEvent {
      public static final Close INSTANCE = new Close();

      private Close() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class ShowEmailVerficationLinkHasBeenSent extends ViewEvent {
      public static final ShowEmailVerficationLinkHasBeenSent INSTANCE = new ShowEmailVerficationLinkHasBeenSent();

      private ShowEmailVerficationLinkHasBeenSent() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class ShowNoInternetMessage extends ViewEvent {
      public static final ShowNoInternetMessage INSTANCE = new ShowNoInternetMessage();

      private ShowNoInternetMessage() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class ShowSomethingWentWrongMessage extends ViewEvent {
      public static final ShowSomethingWentWrongMessage INSTANCE = new ShowSomethingWentWrongMessage();

      private ShowSomethingWentWrongMessage() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class OpenEmailUpdateView extends ViewEvent {
      public static final OpenEmailUpdateView INSTANCE = new OpenEmailUpdateView();

      private OpenEmailUpdateView() {
         super((DefaultConstructorMarker)null);
      }
   }
}
