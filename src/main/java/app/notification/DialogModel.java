/*
 * Read-only description of a dialog with an id, title, message, optional icon and buttons, plus a
 * replaceable DialogListener. The two default flags are derived from the icon and button data
 * through the static helpers in DialogModelUtils.
 */
package app.notification;

import app.fishing.model.ComponentImageBoxState;

import java.util.Collection;
import java.util.List;

public interface DialogModel {

    public static abstract class DialogModelUtils {

        public static boolean hasButtons(DialogModel dialogModel) {
            Collection buttons = dialogModel.getButtons();
            // A null button list counts the same as an empty one, so both give false.
            return buttons != null && !buttons.isEmpty();
        }

        public static boolean hasIcon(DialogModel dialogModel) {
            return dialogModel.getIcon() != null;
        }
    }

    List getButtons();

    DialogListener getListener();

    ComponentImageBoxState getIcon();

    String getId();

    String getMessage();

    String getTitle();

    /** Whether the model shows an icon. */
    default boolean isCancelable() {
        return DialogModelUtils.hasIcon(this);
    }

    /** Whether the model shows buttons. */
    default boolean isVisible() {
        return DialogModelUtils.hasButtons(this);
    }

    void setListener(DialogListener dialogListener);
}
