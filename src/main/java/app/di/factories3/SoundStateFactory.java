/*
 * Stateless Dagger factory for ErrorListener. create() returns the shared instance held by
 * HolderV, and each get() calls OnboardingModule.provideLogger again.
 */
package app.di.factories3;

import app.pagekey.ErrorListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoundStateFactory implements Factory {
	public static SoundStateFactory create() {
		return HolderV.getInstance();
	}

	public static ErrorListener provideSoundState() {
		return Preconditions.checkNotNull(OnboardingModule.provideLogger());
	}

	@Override
	public ErrorListener get() {
		return provideSoundState();
	}

	public abstract static class HolderV {
		/**
		 * Built when HolderV is first used, on the first create() call, so one factory instance
		 * serves every caller.
		 */
		public static final SoundStateFactory INSTANCE = new SoundStateFactory();

		public static SoundStateFactory getInstance() {
			return INSTANCE;
		}
	}
}
