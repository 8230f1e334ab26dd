/*
 * Closed set of user actions the fragment sends to its view model. The private constructor limits
 * subclasses to the nested ones, and each is a payload-free singleton, so identity and instanceof
 * checks both work.
 */
package eu.eldenia.app.feature.accounts.updateEmail;

import io.uniflow.core.flow.data.UIEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewAction extends UIEvent {
   private ViewAction() {
   }

   /**
    * The marker constructor lets the nested classes reach the private constructor; every caller
    * passes null, and the argument goes unused.
    */
   public ViewAction(DefaultConstructorMarker marker) {
      this();
   }

   public static final class CloseClicked extends ViewAction {
      public static final CloseClicked INSTANCE = new CloseClicked();

      private CloseClicked() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class VerifyEmailClicked extends ViewAction {
      public static final VerifyEmailClicked INSTANCE = new VerifyEmailClicked();

      private VerifyEmailClicked() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class UpdateEmailClicked extends ViewAction {
      public static final UpdateEmailClicked INSTANCE = new UpdateEmailClicked();

      private UpdateEmailClicked() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class LinkSentDialogClosed extends ViewAction {
      public static final LinkSentDialogClosed INSTANCE = new LinkSentDialogClosed();

      private LinkSentDialogClosed() {
         super((DefaultConstructorMarker)null);
      }
   }
}
