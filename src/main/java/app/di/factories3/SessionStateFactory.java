/*
 * Stateless Dagger factory for ParsingFormat. create() returns one shared instance held by
 * HolderN, and every get() calls AppModule.Companion.provideParsingFormat again.
 */
package app.di.factories3;

import app.location2.DateFormatBase.ParsingFormat;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionStateFactory implements Factory {
	public static SessionStateFactory create() {
		return HolderN.getInstance();
	}

	public static ParsingFormat provideSessionState() {
		return Preconditions.checkNotNull(AppModule.Companion.provideParsingFormat());
	}

	@Override
	public ParsingFormat get() {
		return provideSessionState();
	}

	public abstract static class HolderN {
		/**
		 * Built when HolderN is first used, on the first create() call, so the single factory
		 * instance is created lazily.
		 */
		public static final SessionStateFactory INSTANCE = new SessionStateFactory();

		public static SessionStateFactory getInstance() {
			return INSTANCE;
		}
	}
}
