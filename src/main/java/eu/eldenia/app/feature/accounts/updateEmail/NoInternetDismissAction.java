/*
 * Shared callback whose invoke runs an empty method and returns Unit, so running it has no side
 * effect.
 */
package eu.eldenia.app.feature.accounts.updateEmail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoInternetDismissAction extends Lambda implements Function0 {
   /**
    * Stateless, so this one instance serves every caller.
    */
   public static final NoInternetDismissAction INSTANCE = new NoInternetDismissAction();

   @Override
   public Object invoke() {
      this.invokeDismissed();
      return Unit.INSTANCE;
   }

   public final void invokeDismissed() {
   }

   NoInternetDismissAction() {
      super(0);
   }
}
