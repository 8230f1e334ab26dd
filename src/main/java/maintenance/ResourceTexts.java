/*
 * Supplies three strings: a title, a subtitle and a message.
 */
package maintenance;

public interface ResourceTexts {
    String getMessage();

    String getSubtitle();

    String getTitle();
}
