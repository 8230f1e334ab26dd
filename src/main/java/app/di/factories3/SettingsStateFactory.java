/*
 * Stateless Dagger factory for MillisFormat. create() returns one shared instance held by HolderO,
 * and every get() asks AppModule.Companion.provideMillisFormat for a value again.
 */
package app.di.factories3;

import app.location2.DateFormatBase.MillisFormat;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsStateFactory implements Factory {
	public static SettingsStateFactory create() {
		return HolderO.getInstance();
	}

	public static MillisFormat provideSettingsState() {
		return Preconditions.checkNotNull(AppModule.Companion.provideMillisFormat());
	}

	@Override
	public MillisFormat get() {
		return provideSettingsState();
	}

	public abstract static class HolderO {
		/**
		 * Built when HolderO is first used, on the first create() call, so the single factory
		 * instance is created lazily.
		 */
		public static final SettingsStateFactory INSTANCE = new SettingsStateFactory();

		public static SettingsStateFactory getInstance() {
			return INSTANCE;
		}
	}
}
