/*
 * Fixed SnackbarVisuals for the Compose material3 snackbar. The static initializer sets a constant
 * message, no action label, no dismiss action and an indefinite duration, and the four getters
 * return those statics. Every instance compares equal and shares one hash, so the shared INSTANCE
 * can stand for the whole type.
 */
package app.event2;

import androidx.compose.material3.SnackbarDuration;
import androidx.compose.material3.SnackbarVisuals;

public final class MissingMapSnackbarVisuals implements SnackbarVisuals {
   public static final MissingMapSnackbarVisuals INSTANCE = new MissingMapSnackbarVisuals();
   public static final String actionLabel;
   public static final boolean withDismissAction;
   public static final SnackbarDuration duration;
   public static final String message;

   public String getMessage() {
      return message;
   }

   public String getActionLabel() {
      return actionLabel;
   }

   public boolean getWithDismissAction() {
      return withDismissAction;
   }

   public SnackbarDuration getDuration() {
      return duration;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MissingMapSnackbarVisuals)) {
         return false;
      } else {
         MissingMapSnackbarVisuals that = (MissingMapSnackbarVisuals)other;
         return true;
      }
   }

   public int hashCode() {
      return 665113675;
   }

   public String toString() {
      return "MissingMapSnackbarVisuals";
   }

   static {
      // With Indefinite, the snackbar host does not time the snackbar out, so something outside
      // this class must dismiss it.
      duration = SnackbarDuration.Indefinite;
      message = "Map is not available. Please try again later.";
      actionLabel = null;
      withDismissAction = false;
   }
}
