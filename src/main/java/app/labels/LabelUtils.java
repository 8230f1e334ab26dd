/*
 * Converts a free-text label into an AgreementStatus constant, falling back to Blank.
 */
package app.labels;

import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus;
import kotlin.text.StringsKt;

public abstract class LabelUtils {

  public static final AgreementStatus parseLabel(String label) {
    if (label == null) {
      return AgreementStatus.Blank;
    } else {
      AgreementStatus match = null;
      // Matches constant names case-insensitively and takes the first hit in declaration order;
      // "blank" gives Blank, and so does an unknown label.
      for (AgreementStatus value : AgreementStatus.values()) {
        if (StringsKt.equals(value.name(), label, true)) {
          match = value;
          break;
        }
      }

      return match != null ? match : AgreementStatus.Blank;
    }
  }
}
