/*
 * Stores a variant with two further objects, yet invoke ignores arg and state and behaves
 * identically for every variant.
 */
package raltatro;

import listeners.ListenerRegistry;

/** Listener callback whose variants do nothing beyond checking the listener. */
public final class SwitchDispatch implements ListenerRegistry.Consumer {
    public final int variant;
    public final Object arg;
    public final Object state;

    public SwitchDispatch(final int variant, final Object arg, final Object state) {
        this.variant = variant;
        this.arg = arg;
        this.state = state;
    }

    @Override
    public final void invoke(final Object param) {
        // Variant 0 and every other value take the same path: getClass throws NullPointerException
        // if the listener is null, and otherwise nothing happens.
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
}
