/*
 * Dagger factory for the Play Core ReviewManager. get() pulls a Context from its provider and
 * passes it to ReviewModule.Companion.createReviewManager.
 */
package app.di.factories3;

import android.content.Context;
import com.google.android.play.core.review.ReviewManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewManagerFactory implements Factory {
	public final javax.inject.Provider provider;

	public ReviewManagerFactory(javax.inject.Provider provider) {
		this.provider = provider;
	}

	public static ReviewManagerFactory create(javax.inject.Provider provider) {

		return new ReviewManagerFactory(provider);
	}

	public static ReviewManager provideReviewManager(Context context) {

		// Non-null is enforced here, so a module that returns null fails with
		// NullPointerException.
		return Preconditions.checkNotNull(ReviewModule.Companion.createReviewManager(context));
	}

	@Override
	public ReviewManager get() {
		return provideReviewManager((Context) this.provider.get());
	}
}
