/*
 * Converts a channel list into one pipe-separated string and back, so [a, b] becomes "a|b"; a null
 * value stays null in both directions.
 */
package app.agreement4;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AgreementChannelsConverter  {
  public final String joinChannels(
      List channels) {
    return channels != null ? CollectionsKt.joinToString((Iterable) channels, "|", "", "", -1, "...", null) : null;
  }

  public final List splitChannels(String value) {
    return value != null ? StringsKt.split((CharSequence) value, new String[]{"|"}, false, 0) : null;
  }
}
