/*
 * Re-exports the app's view ids from R as static final int fields of an abstract class, letting
 * screens name them through ViewIds. Each value is read from R once, when the class initializes,
 * and stays fixed after that. The class has no methods.
 */
package app.event;

import eu.eldenia.fishdeeper.R;

/**
 * View ids that the screens look up, from the app's R. Each field names the resource of its own name.
 */
public abstract class ViewIds {
    public static final int agreementsContainer = R.id.agreementsContainer;
    public static final int appBar = R.id.appBar;
    public static final int authenticationContainer = R.id.authenticationContainer;
    public static final int button = R.id.button;
    public static final int caption = R.id.caption;
    public static final int container = R.id.container;
    public static final int content = R.id.content;
    public static final int divider = R.id.divider;
    public static final int footerButtons = R.id.footerButtons;
    public static final int formContent = R.id.formContent;
    public static final int fragmentContainer = R.id.fragmentContainer;
    /**
     * This is a different resource from fragmentContainer. The underscore name is its own id, so a
     * screen has to use whichever of the two its layout declares.
     */
    public static final int fragment_container = R.id.fragment_container;
    public static final int guideline = R.id.guideline;
    public static final int guideline2 = R.id.guideline2;
    public static final int image = R.id.image;
    public static final int label = R.id.label;
    public static final int leftButton = R.id.leftButton;
    public static final int negativeButton = R.id.negativeButton;
    public static final int paletteContent = R.id.paletteContent;
    public static final int positiveButton = R.id.positiveButton;
    public static final int progressContainer = R.id.progressContainer;
    public static final int rightButton = R.id.rightButton;
    public static final int subtitle = R.id.subtitle;
    public static final int textInput = R.id.textInput;
    /**
     * The numbered names, such as textInput2 to textInput4, textInputLayout2 to textInputLayout4
     * and guideline2, are separate ids. They are not indexes into a series, so code cannot compute
     * them from the base name.
     */
    public static final int textInput2 = R.id.textInput2;
    public static final int textInput3 = R.id.textInput3;
    public static final int textInput4 = R.id.textInput4;
    public static final int textInputLayout = R.id.textInputLayout;
    public static final int textInputLayout2 = R.id.textInputLayout2;
    public static final int textInputLayout3 = R.id.textInputLayout3;
    public static final int textInputLayout4 = R.id.textInputLayout4;
    public static final int title = R.id.title;
    public static final int titleView = R.id.titleView;
    public static final int toolbar = R.id.toolbar;
}
