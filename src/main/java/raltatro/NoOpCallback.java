/*
 * Holds one target object and, when invoked, does nothing with the listener beyond a getClass null
 * check.
 */
package raltatro;

import listeners.ListenerRegistry;

/** Listener callback that only checks the listener. */
public final class NoOpCallback implements ListenerRegistry.Consumer {
    public final Object target;

    public NoOpCallback(final AnalyticsSource.EventInfo src, final Object tgt, final long time) {
        this.target = tgt;
    }

    @Override
    public void invoke(Object value) {
        ((AnalyticsSource) value).getClass();
    }
}
