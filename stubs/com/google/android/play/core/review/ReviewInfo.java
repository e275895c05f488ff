// Stand-in for com.google.android.play.core.review (Play Core, not served as a plain jar): the token a review flow is launched with.
package com.google.android.play.core.review;

public class ReviewInfo {
    public ReviewInfo() {
    }
}
