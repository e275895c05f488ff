// Stand-in for com.google.android.play.core.review.testing (Play Core, not served as a plain jar): the test review manager, which shows nothing and completes.
package com.google.android.play.core.review.testing;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public class FakeReviewManager implements ReviewManager {
    public FakeReviewManager(Context context) {
    }

    @Override
    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo());
    }

    @Override
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Tasks.forResult(null);
    }
}
