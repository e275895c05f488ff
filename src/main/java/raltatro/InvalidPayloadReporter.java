/*
 * Inside a transaction block, takes a map of counts per key and records each count, through the
 * uploader's metrics store, as events dropped with reason INVALID_PAYLOD. The listener callback
 * only checks its argument.
 */
package raltatro;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.Map;
import java.util.Set;

import listeners.ListenerRegistry;
import sync.TransactionGuard;
import upload.EventUploader;

/** Records the events dropped for an invalid payload, counted per key. */
public final class InvalidPayloadReporter implements ListenerRegistry.Consumer, TransactionGuard.Block {
    public final Object source;
    public final Object arg;

    public InvalidPayloadReporter(final int variant, final Object source, final Object arg) {
        this.source = source;
        this.arg = arg;
    }

    @Override
    public final void invoke(final Object param) {
        ((AnalyticsSource) param).getClass();
    }

    @Override
    public final Object perform() {
        EventUploader uploader = (EventUploader) this.source;
        Map counts = (Map) this.arg;
        uploader.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            // Each value must be an Integer and is widened to long, so a null value throws on
            // intValue. An empty map records nothing before null is returned.
            long count = ((Integer) entry.getValue()).intValue();
            LogEventDropped.Reason reason = LogEventDropped.Reason.INVALID_PAYLOD;
            String key = (String) entry.getKey();
            uploader.metricsStore.recordDropped(count, reason, key);
        }
        return null;
    }
}
