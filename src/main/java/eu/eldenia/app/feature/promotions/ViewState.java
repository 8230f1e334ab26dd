/*
 * Closed set of screen states for the promotions feature on top of uniflow's UIState; each state
 * is a singleton reached through its INSTANCE field, so states can be compared by identity.
 */
package eu.eldenia.app.feature.promotions;

import io.uniflow.core.flow.data.UIState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewState extends UIState {
	private ViewState() {
	}

	/**
	 * The marker argument is ignored and may be null; it only gives the nested singletons a way to
	 * reach the private constructor.
	 */
	public ViewState(DefaultConstructorMarker marker) {
		this();
	}

	public static final class None extends ViewState {
		public static final None INSTANCE = new None();

		private None() {
			super(null);
		}
	}

	public static final class ChirpFwPromotion extends ViewState {
		public static final ChirpFwPromotion INSTANCE = new ChirpFwPromotion();

		private ChirpFwPromotion() {
			super(null);
		}
	}

	public static final class ChirpIceFishingPromotion extends ViewState {
		public static final ChirpIceFishingPromotion INSTANCE = new ChirpIceFishingPromotion();

		private ChirpIceFishingPromotion() {
			super(null);
		}
	}
}
