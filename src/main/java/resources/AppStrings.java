/*
 * Exposes string resource ids as static int fields, so code can refer to them through this class
 * instead of R. The class is abstract and holds only these fields.
 */
package resources;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class AppStrings {
    /**
     * Each value is the int id from R.string, not the text, and the text is looked up from
     * resources with it. Any int compiles here, so passing one where another resource kind is
     * expected is not caught.
     */
    public static final int addButtonDisabled = R.string.addButtonDisabled;
    public static final int addButtonEnabled = R.string.addButtonEnabled;
    public static final int cancelLabel = R.string.cancelLabel;
    public static final int colorPalettes = R.string.colorPalettes;
    public static final int colorTitle = R.string.colorTitle;
    public static final int createNewPalette = R.string.createNewPalette;
    public static final int deleteLabel = R.string.deleteLabel;
    public static final int deletePaletteMessage = R.string.deletePaletteMessage;
    public static final int deletePaletteTitle = R.string.deletePaletteTitle;
    public static final int depthTitle = R.string.depthTitle;
    public static final int paletteMenuFirstOption = R.string.paletteMenuFirstOption;
    public static final int paletteMenuSecondOption = R.string.paletteMenuSecondOption;
    public static final int popupContinue = R.string.popupContinue;
    public static final int popupInfoFirst = R.string.popupInfoFirst;
    public static final int popupInfoSecond = R.string.popupInfoSecond;
    public static final int popupMessage = R.string.popupMessage;
    public static final int popupSupport = R.string.popupSupport;
    public static final int popupTitle = R.string.popupTitle;
    /**
     * removeButtonDisabled and removeButtonEnabled, like the add pair above, are two separate
     * string ids.
     */
    public static final int removeButtonDisabled = R.string.removeButtonDisabled;
    public static final int removeButtonEnabled = R.string.removeButtonEnabled;
    public static final int sheetTitle = R.string.sheetTitle;
    public static final int titleLabel = R.string.titleLabel;
    public static final int titlePlaceholder = R.string.titlePlaceholder;
    /**
     * unnamedPalette and untitled are distinct ids, each keeping its own resource name.
     */
    public static final int unnamedPalette = R.string.unnamedPalette;
    public static final int untitled = R.string.untitled;
}
