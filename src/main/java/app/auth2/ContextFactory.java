/*
 * Creates a SocialSignOut bound to an Android Context, which is resolved from the provider at each
 * get call rather than at construction.
 */
package app.auth2;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory for {@link SocialSignOut}. */
public final class ContextFactory implements Factory<SocialSignOut> {
  public final Provider<Context> provider;

  public ContextFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public SocialSignOut get() {
    return newInstance(provider.get());
  }

  public static ContextFactory create(Provider<Context> provider) {
    return new ContextFactory(provider);
  }

  /**
   * The Context passed here goes straight to the SocialSignOut constructor.
   */
  public static SocialSignOut newInstance(Context context) {
    return new SocialSignOut(context);
  }
}
