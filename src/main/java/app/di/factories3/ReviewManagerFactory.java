package app.di.factories3;

import android.content.Context;
import com.google.android.play.core.review.ReviewManager;
import injection.Factory;
import injection.Preconditions;

/**
 * Yields a ReviewManager through ReviewModule rather than AppModule. Every get() calls the module
 * again.
 */
public final class ReviewManagerFactory implements Factory {
	public final providers.Provider provider;

	public ReviewManagerFactory(providers.Provider provider) {
		this.provider = provider;
	}

	public static ReviewManagerFactory create(providers.Provider provider) {

		return new ReviewManagerFactory(provider);
	}

	/**
	 * The result from ReviewModule passes through checkNotNull.
	 */
	public static ReviewManager provideReviewManager(Context context) {

		return Preconditions.checkNotNull(ReviewModule.Companion.provideReviewManager(context));
	}

	@Override
	public ReviewManager get() {
		return provideReviewManager((Context) this.provider.get());
	}
}
