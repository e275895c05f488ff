/*
 * Keeps only the load data from its five constructor arguments and passes that same object to
 * onLoadData of each listener it is invoked with.
 */
package raltatro;

import java.io.IOException;

import listeners.ListenerRegistry;
import mediasource.LoadData;
import mediasource.LoadInfo;

/** Passes the load data on to an analytics listener. */
public final class ValueDispatch implements ListenerRegistry.Consumer {
    public final LoadData target;

    public ValueDispatch(AnalyticsSource.EventInfo src, LoadInfo svc, final LoadData tgt, IOException err, boolean cb) {
        this.target = tgt;
    }

    @Override
    public void invoke(Object value) {
        ((AnalyticsSource) value).onLoadData(this.target);
    }
}
