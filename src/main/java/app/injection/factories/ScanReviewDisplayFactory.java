/*
 * Supplies an Android Display for the scan review screen by resolving the ScanReviewActivity
 * provider and passing the activity to AppModuleFactory.Companion.provideDisplay.
 */
package app.injection.factories;

import android.view.Display;

import eu.eldenia.app.scan.review.ScanReviewActivity;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ScanReviewDisplayFactory implements Factory<Display> {
  public final Provider<ScanReviewActivity> activitySource;

  public ScanReviewDisplayFactory(Provider<ScanReviewActivity> activitySource) {
    this.activitySource = activitySource;
  }

  @Override
  public Display get() {
    return provideScanReviewDisplay(activitySource.get());
  }

  public static ScanReviewDisplayFactory create(Provider<ScanReviewActivity> activitySource) {
    return new ScanReviewDisplayFactory(activitySource);
  }

  public static Display provideScanReviewDisplay(ScanReviewActivity activitySource) {
    // Unlike the other companion-backed factories here, no checkNotNullFromProvides wraps this
    // call, so whatever provideDisplay returns, null included, goes straight to the caller.
    return AppModuleFactory.Companion.provideDisplay(activitySource);
  }
}
