package app.marks4;

import w7.d_2;

public final class ReviewManagerFactory implements d_2 {
    public final qp.a_2 reviewManagerProvider;

    public ReviewManagerFactory(qp.a_2 provider) {
        this.reviewManagerProvider = provider;
    }

    public static ReviewManagerFactory create(qp.a_2 provider) {
        return new ReviewManagerFactory(provider);
    }

    public static InAppReviewFlow newInstance(com.google.android.play.core.review.a_2 reviewManager) {
        return new InAppReviewFlow(reviewManager);
    }

    @Override
    public InAppReviewFlow get() {
        // Resolves the provider on every call and wraps the result in a new InAppReviewFlow. A
        // value of the wrong type throws ClassCastException.
        return newInstance((com.google.android.play.core.review.a_2) this.reviewManagerProvider.get());
    }
}
