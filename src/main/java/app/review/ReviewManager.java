package app.review;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

import f4.e_2;

/**
 * Launching the review flow takes the ReviewInfo that requestReviewFlow produced.
 */
public interface ReviewManager {
  e_2<ReviewInfo> requestReviewFlow();

  e_2<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
