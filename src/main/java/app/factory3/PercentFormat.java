/*
 * DecimalFormat printing whole numbers plus a quoted literal %, without scaling by 100: 42.0
 * prints as 42%.
 */
package app.factory3;

import java.text.DecimalFormat;

public final class PercentFormat extends DecimalFormat {
    public PercentFormat() {
        super("##0'%'");
    }
}
