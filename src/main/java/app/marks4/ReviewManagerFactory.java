/*
 * Builds an InAppReviewFlow around a Play Core ReviewManager taken from the single provider. Each
 * get fetches the manager and constructs a new InAppReviewFlow, and a provider of another type
 * fails with ClassCastException.
 */
package app.marks4;

import dagger.internal.Factory;

public final class ReviewManagerFactory implements Factory {
    public final javax.inject.Provider reviewManagerProvider;

    public ReviewManagerFactory(javax.inject.Provider provider) {
        this.reviewManagerProvider = provider;
    }

    public static ReviewManagerFactory create(javax.inject.Provider provider) {
        return new ReviewManagerFactory(provider);
    }

    public static InAppReviewFlow newInstance(com.google.android.play.core.review.ReviewManager reviewManager) {
        return new InAppReviewFlow(reviewManager);
    }

    @Override
    public InAppReviewFlow get() {
        return newInstance((com.google.android.play.core.review.ReviewManager) this.reviewManagerProvider.get());
    }
}
