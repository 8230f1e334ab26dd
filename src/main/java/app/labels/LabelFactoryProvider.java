/*
 * Dagger factory for AgreementMapper, with one shared factory instance held by the nested Holder
 * and created when Holder is first loaded. Each get() or create() call returns a new mapper.
 */
package app.labels;

import dagger.internal.Factory;

public final class LabelFactoryProvider implements Factory<AgreementMapper> {
  public static LabelFactoryProvider getInstance() {
    return Holder.getInstance();
  }

  public static AgreementMapper create() {
    return new AgreementMapper();
  }

  @Override
  public AgreementMapper get() {
    return create();
  }

  public abstract static class Holder {
    public static final LabelFactoryProvider instance = new LabelFactoryProvider();

    public static LabelFactoryProvider getInstance() {
      return instance;
    }
  }
}
