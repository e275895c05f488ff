/*
 * Writes one logged event into SQLite storage, and also schedules delivery and starts coroutine
 * blocks for reactive subscribers. The three untyped fields mean different things per entry point:
 * apply and perform read them as store, event and context objects, while both subscribe methods
 * read them as a coroutine scope, an extra context and a block. The caller must therefore build
 * each instance with objects matching the method that will be invoked, or a cast fails.
 */
package raltatro;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import functions.CoroutineBlock;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;
import listeners.ListenerRegistry;
import priority.PriorityCodes;
import reactive.CompletableProducer;
import reactive.CompletableSink;
import reactive.SingleProducer;
import reactive.SingleSink;
import scheduling.EventScheduler;
import storage.EventStore;
import storage.StoreConfig;
import sync.TransactionGuard;
import transport.DeliveryContext;
import transport.LoggedEvent;
import types.VoidResult;

/** Stores events in the database, schedules them, or starts coroutines for reactive subscribers. */
public final class EventInserter implements ListenerRegistry.Consumer, TransactionGuard.Block, CompletableProducer, EventStore.DbFunction, SingleProducer {
    public final Object store;
    public final Object event;
    public final Object context;

    public EventInserter(final Object store, final Object event, final Object context) {
        this.store = store;
        this.event = event;
        this.context = context;
    }

    /**
     * The emitter's cancellation is attached to the new coroutine before the coroutine is started
     * with the default start mode.
     */
    @Override
    public void subscribe(final CompletableSink emitter) {
        kotlinx.coroutines.G_2 scope = (kotlinx.coroutines.G_2) this.store;
        kotlin.coroutines.e_2 extraContext = (kotlin.coroutines.e_2) this.event;
        CoroutineBlock block = (CoroutineBlock) this.context;
        kotlin.coroutines.e_2 plus = CoroutineContextKt.c(scope, extraContext);
        kotlinx.coroutines.a_2<VoidResult> coroutine = new kotlinx.coroutines.rx2.i_2(plus, emitter);
        emitter.setCancellation(new kotlinx.coroutines.rx2.g_2(coroutine));
        coroutine.x0(CoroutineStart.DEFAULT, coroutine, block);
    }

    /**
     * Stores the event first and only then schedules work for its context, passing 1 to schedule,
     * and returns null as the block's result.
     */
    @Override
    public Object perform() {
        EventScheduler scheduler = (EventScheduler) this.store;
        DeliveryContext deliveryContext = (DeliveryContext) this.event;
        LoggedEvent loggedEvent = (LoggedEvent) this.context;
        scheduler.store.persist(deliveryContext, loggedEvent);
        scheduler.workScheduler.schedule(deliveryContext, 1);
        return null;
    }

    /**
     * Same steps as the completable variant, except the coroutine is built around a single-value
     * emitter.
     */
    @Override
    public void subscribe(final SingleSink emitter) {
        kotlinx.coroutines.G_2 scope = (kotlinx.coroutines.G_2) this.store;
        kotlin.coroutines.e_2 extraContext = (kotlin.coroutines.e_2) this.event;
        CoroutineBlock block = (CoroutineBlock) this.context;
        kotlin.coroutines.e_2 plus = CoroutineContextKt.c(scope, extraContext);
        kotlinx.coroutines.a_2 coroutine = new kotlinx.coroutines.rx2.o_2<>(plus, emitter);
        emitter.setCancellation(new kotlinx.coroutines.rx2.g_2(coroutine));
        coroutine.x0(CoroutineStart.DEFAULT, coroutine, block);
    }

    @Override
    public void invoke(final Object param) {
        ((AnalyticsSource) param).getClass();
    }

    @Override
    public Object apply(final Object db) {
        EventStore eventStore = (EventStore) this.store;
        LoggedEvent loggedEvent = (LoggedEvent) this.event;
        DeliveryContext deliveryContext = (DeliveryContext) this.context;
        SQLiteDatabase database = (SQLiteDatabase) db;
        long pageCount = eventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
        // Storage size is page size times page count, for example 4096 * 250 = 1,024,000 bytes. At
        // or above the configured maximum, one event is counted as dropped with CACHE_FULL and
        // nothing is inserted.
        long storageSize = eventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        StoreConfig eventStoreConfig = eventStore.config;
        if (storageSize >= eventStoreConfig.maxStorageSize()) {
            eventStore.recordDropped(1L, LogEventDropped.Reason.CACHE_FULL, loggedEvent.getTransportName());
            return -1L;
        }
        Long existingContextId = EventStore.getTransportContextId(database, deliveryContext);
        long contextId;
        // An existing transport context row is reused. Otherwise one is inserted with
        // next_request_ms 0, and with extras only when present, Base64-encoded with default flags.
        if (existingContextId != null) {
            contextId = existingContextId;
        } else {
            ContentValues contextValues = new ContentValues();
            contextValues.put("backend_name", deliveryContext.getBackendName());
            contextValues.put("priority", Integer.valueOf(PriorityCodes.toInt(deliveryContext.getPriority())));
            contextValues.put("next_request_ms", Integer.valueOf(0));
            if (deliveryContext.getExtras() != null) {
                contextValues.put("extras", Base64.encodeToString(deliveryContext.getExtras(), 0));
            }
            contextId = database.insert("transport_contexts", null, contextValues);
        }
        int maxBlobSize = eventStoreConfig.maxBlobSize();
        byte[] payload = loggedEvent.getPayload().bytes;
        // Payloads larger than the blob limit are stored in separate chunks.
        boolean inline = payload.length <= maxBlobSize;
        // A payload exactly maxBlobSize long still counts as inline, and a chunked event keeps an
        // empty byte array in its payload column.
        ContentValues values = new ContentValues();
        values.put("context_id", Long.valueOf(contextId));
        values.put("transport_name", loggedEvent.getTransportName());
        values.put("timestamp_ms", Long.valueOf(loggedEvent.getEventMillis()));
        values.put("uptime_ms", Long.valueOf(loggedEvent.getUptimeMillis()));
        values.put("payload_encoding", loggedEvent.getPayload().encoding.name);
        values.put("code", loggedEvent.getCode());
        values.put("num_attempts", Integer.valueOf(0));
        values.put("inline", Boolean.valueOf(inline));
        values.put("payload", inline ? payload : new byte[0]);
        long eventId = database.insert("events", null, values);
        if (!inline) {
            // Chunk count rounds up: 250 bytes with a 100-byte limit gives ceil(2.5) = 3 chunks
            // covering [0,100), [100,200) and [200,250), stored with sequence_num 1, 2 and 3, with
            // the last one clipped by Math.min.
            int numChunks = (int) Math.ceil((double) payload.length / maxBlobSize);
            for (int i = 1; i <= numChunks; i++) {
                byte[] chunk = Arrays.copyOfRange(payload, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, payload.length));
                ContentValues chunkValues = new ContentValues();
                chunkValues.put("event_id", Long.valueOf(eventId));
                chunkValues.put("sequence_num", Integer.valueOf(i));
                chunkValues.put("bytes", chunk);
                database.insert("event_payloads", null, chunkValues);
            }
        }
        // Each metadata entry becomes its own row tied to the event id, and an empty map adds
        // none.
        for (Map.Entry entry : Collections.unmodifiableMap(loggedEvent.getMetadata()).entrySet()) {
            ContentValues cv = new ContentValues();
            cv.put("event_id", Long.valueOf(eventId));
            cv.put("name", (String) entry.getKey());
            cv.put("value", (String) entry.getValue());
            database.insert("event_metadata", null, cv);
        }
        return eventId;
    }
}
