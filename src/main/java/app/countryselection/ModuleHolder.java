/*
 * Marker interface whose single shared implementation is held in HolderInstance.INSTANCE.
 */
package app.countryselection;

public interface ModuleHolder {

  final class HolderInstance implements ModuleHolder {
    public static final HolderInstance INSTANCE = new HolderInstance();
  }
}
