/*
 * Builds an UpdateEmailModel from an Android Context fetched from its Provider on each get() call.
 */
package eu.eldenia.app.feature.accounts.update.email;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UpdateEmailModel_Factory implements Factory<UpdateEmailModel> {
  private final Provider<Context> contextProvider;

  public UpdateEmailModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateEmailModel get() {
    return newInstance(contextProvider.get());
  }

  public static UpdateEmailModel_Factory create(Provider<Context> contextProvider) {
    return new UpdateEmailModel_Factory(contextProvider);
  }

  public static UpdateEmailModel newInstance(Context context) {
    // Always returns a new UpdateEmailModel. Whether the Context is the same object across calls
    // depends on the bound provider.
    return new UpdateEmailModel(context);
  }
}
