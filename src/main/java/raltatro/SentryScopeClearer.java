/*
 * Acts either as a scope callback or as a listener callback, with the source field read as a
 * transaction in the first role and as a player error or frame size in the second. The variant
 * picks the listener method: 0 only null-checks, 1 calls onPlayerError, and any other value calls
 * onFrameSizeChanged.
 */
package raltatro;

import androidx.media3.common.PlaybackException;

import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.s0_2;
import io.sentry.t0_2;

import listeners.ListenerRegistry;
import video.FrameSize;

/** Clears the scope's transaction if it is the given one, or passes player events to a listener. */
public final class SentryScopeClearer implements ListenerRegistry.Consumer, t0_2 {
    public final int variant;
    public final Object payload;
    public final Object source;

    public SentryScopeClearer(final int variant, final Object payload, final Object source) {
        this.variant = variant;
        this.payload = payload;
        this.source = source;
    }

    @Override
    public final void e(final s0_2 scope) {
        ActivityLifecycleIntegration activityLifecycleIntegration = (ActivityLifecycleIntegration) this.payload;
        io.sentry.H_2 transaction = (io.sentry.H_2) this.source;
        activityLifecycleIntegration.getClass();
        // The identity comparison and the call to scope.a both run while holding the lock on
        // scope.n, so code locking the same object cannot change scope.b between them.
        synchronized (scope.n) {
            if (scope.b == transaction) {
                scope.a();
            }
        }
    }

    @Override
    public final void invoke(final Object event) {
        Object observer = this.source;
        switch (this.variant) {
            case 0:
                ((AnalyticsSource) event).getClass();
                return;
            case 1:
                PlaybackException error = (PlaybackException) observer;
                ((AnalyticsSource) event).onPlayerError(error);
                return;
            default:
                FrameSize frameSize = (FrameSize) observer;
                ((AnalyticsSource) event).onFrameSizeChanged(frameSize);
                int width = frameSize.width;
                return;
        }
    }
}
