// Stand-in for the RuStore review SDK (ru.vk.store.sdk.review, not served on Maven Central): no RuStore app here, so review is not available.
package ru.vk.store.sdk.review;

import android.content.Context;
import kotlin.Unit;
import ru.rustore.sdk.core.tasks.Task;
import ru.vk.store.sdk.review.model.ReviewInfo;

public final class RuStoreReviewManager {
    public RuStoreReviewManager(Context context) {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.failure(new IllegalStateException("RuStore review is not available: RuStore is not installed"));
    }

    public Task<Unit> launchReviewFlow(ReviewInfo reviewInfo) {
        return Task.failure(new IllegalStateException("RuStore review is not available: RuStore is not installed"));
    }
}
