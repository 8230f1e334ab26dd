package app.injection.factories;

import android.view.Display;

import eu.eldenia.app.scan.review.ScanReviewActivity;
import qp.a_2;
import w7.d_2;

/**
 * Each get() resolves the activity from activitySource and asks provideDisplay for its Display;
 * the result is returned as given.
 */
public final class ScanReviewDisplayFactory implements d_2<Display> {
  public final a_2<ScanReviewActivity> activitySource;

  public ScanReviewDisplayFactory(a_2<ScanReviewActivity> activitySource) {
    this.activitySource = activitySource;
  }

  @Override
  public Display get() {
    return provideScanReviewDisplay(activitySource.get());
  }

  public static ScanReviewDisplayFactory create(a_2<ScanReviewActivity> activitySource) {
    return new ScanReviewDisplayFactory(activitySource);
  }

  public static Display provideScanReviewDisplay(ScanReviewActivity activitySource) {
    return AppModuleFactory.Companion.provideDisplay(activitySource);
  }
}
