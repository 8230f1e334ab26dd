package eu.eldenia.app.feature.about.provider;

/**
 * Supplies the about screen title text and its highlight-dependent color.
 */
public interface AboutTitleProvider {

    /**
     * Returns the title of the about screen with the app version and, when known, the firmware version
     */
    String getTitle();

    /**
     * Returns the color of the title
     * @param highlight - a boolean if the text should be highlighted
     */
    int getTitleColor(boolean highlight);
}
