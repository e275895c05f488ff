// Stand-in for media3's AnalyticsListener (androidx.media3.exoplayer.analytics, not on Maven Central) under the
// minifier's name: the members raltatro's listener callbacks call. Its methods do nothing unless a listener overrides them.
package raltatro;

public interface AnalyticsSource {

    /** When and where in playback an event happened (media3's EventTime). */
    final class EventInfo {
    }

    /** Frames dropped: their count and the time over which they were dropped (onDroppedVideoFrames). */
    default void reportCount(EventInfo eventTime, int droppedFrames, long elapsedMs) {
    }

    /** A load's media data (what ValueDispatch passes on). */
    default void onLoadData(mediasource.LoadData loadData) {
    }
}
