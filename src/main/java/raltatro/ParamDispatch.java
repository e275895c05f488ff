/*
 * Captures an event info, a count and a timestamp at construction and forwards all three unchanged
 * to reportCount on each listener it is invoked with. The cb argument is not stored.
 */
package raltatro;

import listeners.ListenerRegistry;

/** Passes a count and a duration on to an analytics listener. */
public final class ParamDispatch implements ListenerRegistry.Consumer {
    public final AnalyticsSource.EventInfo target;
    public final int count;
    public final long timestamp;

    public ParamDispatch(final AnalyticsSource.EventInfo src, final int n, final long ts, final long cb) {
        this.target = src;
        this.count = n;
        this.timestamp = ts;
    }

    @Override
    public void invoke(Object value) {
        ((AnalyticsSource) value).reportCount(this.target, this.count, this.timestamp);
    }
}
