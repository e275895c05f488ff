// Stand-in for the RuStore review SDK (ru.vk.store.sdk.review, not served on Maven Central): the token a review flow is launched with.
package ru.vk.store.sdk.review.model;

public final class ReviewInfo {
    public ReviewInfo() {
    }
}
