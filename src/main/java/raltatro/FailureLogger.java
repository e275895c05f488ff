/*
 * Serves as both a listener callback and a task failure callback, and neither path does more than
 * touch its inputs. invoke behaves the same for every variant value. onFailure reads arg as a
 * NavigationGroupStoreFactory and hands state to requireNonNull.
 */
package raltatro;

import com.google.android.gms.tasks.OnFailureListener;

import listeners.ListenerRegistry;
import signals.NavigationGroupStoreFactory;

/** Listener callback that is also used as a task failure listener. */
public final class FailureLogger implements ListenerRegistry.Consumer, OnFailureListener {
    public final int variant;
    public final Object arg;
    public final Object state;

    public FailureLogger(final int variant, final Object arg, final Object state) {
        this.variant = variant;
        this.arg = arg;
        this.state = state;
    }

    @Override
    public final void invoke(final Object param) {
        // Both branches only call getClass, which throws NullPointerException for a null listener.
        switch (this.variant) {
            case 0:
                AnalyticsSource analyticsSource0 = (AnalyticsSource) param;
                analyticsSource0.getClass();
                return;
            default:
                AnalyticsSource analyticsSource1 = (AnalyticsSource) param;
                analyticsSource1.getClass();
                return;
        }
    }

    @Override
    public final void onFailure(final Exception e) {
        NavigationGroupStoreFactory navigationGroupStoreFactory = (NavigationGroupStoreFactory) this.arg;
        // state is checked before arg, and the exception passed in is not read.
        androidx.compose.foundation.text.NavigationHelper.requireNonNull(this.state);
        navigationGroupStoreFactory.getClass();
    }
}
