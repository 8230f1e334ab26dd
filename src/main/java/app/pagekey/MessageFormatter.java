/*
 * Produces a string from a Package item and a text argument.
 */
package app.pagekey;

import app.packages.Package;

public interface MessageFormatter {

  String format(Package item,String text);

}
