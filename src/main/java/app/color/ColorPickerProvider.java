/*
 * Dagger factory for DepthFormatter, with its one shared instance held by the nested Holder and
 * created when Holder is first loaded. Each get() or create() call builds a new formatter, and
 * nothing is cached.
 */
package app.color;

import dagger.internal.Factory;

public final class ColorPickerProvider implements Factory<DepthFormatter> {
  public static ColorPickerProvider getInstance() {
    return Holder.getInstance();
  }

  public static DepthFormatter create() {
    return new DepthFormatter();
  }

  @Override
  public DepthFormatter get() {
    return create();
  }

  public abstract static class Holder {
    public static final ColorPickerProvider instance = new ColorPickerProvider();

    public static ColorPickerProvider getInstance() {
      return instance;
    }
  }
}
