/*
 * Dagger factory that yields a PushRegistry. get() resolves a Context from its one provider and
 * passes it to AppModule.Companion.providePushRegistry.
 */
package app.di.factories3;

import android.content.Context;
import eu.eldenia.core.pushnotifications.PushRegistry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushNotificationsFactory implements Factory {
	public final javax.inject.Provider provider;

	public PushNotificationsFactory(javax.inject.Provider provider) {
		this.provider = provider;
	}

	public static PushNotificationsFactory create(javax.inject.Provider provider) {

		return new PushNotificationsFactory(provider);
	}

	/**
	 * Generated components may call this static entry point directly; it throws
	 * NullPointerException when the module returns null.
	 */
	public static PushRegistry providePushNotifications(Context context) {

		return Preconditions.checkNotNull(AppModule.Companion.providePushRegistry(context));
	}

	@Override
	public PushRegistry get() {
		return providePushNotifications((Context) this.provider.get());
	}
}
