/*
 * Answers, inside a database call, whether any event row exists for a delivery context, and
 * separately forwards a finished task to a config fetch handler. The two untyped fields change
 * role with the entry point: apply reads them as an EventStore and a DeliveryContext, while then
 * reads them as a ConfigFetchHandler and a Map. A wrong type throws ClassCastException.
 */
package raltatro;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Map;

import encoding.PayloadEncoding;
import listeners.ListenerRegistry;
import storage.EventStore;
import transport.DeliveryContext;

/** Checks whether events are stored for a context, or continues a config fetch. */
public final class EventExistenceChecker implements ListenerRegistry.Consumer, EventStore.DbFunction, Continuation {
    public final Object store;
    public final Object context;

    public EventExistenceChecker(final Object store, final Object context) {
        this.store = store;
        this.context = context;
    }

    @Override
    public final void invoke(final Object param) {
        ((AnalyticsSource) param).getClass();
    }

    @Override
    public final Object apply(final Object db) {
        EventStore eventStore = (EventStore) this.store;
        DeliveryContext deliveryContext = (DeliveryContext) this.context;
        SQLiteDatabase database = (SQLiteDatabase) db;
        PayloadEncoding encoding = EventStore.ENCODING;
        eventStore.getClass();
        Long contextId = EventStore.getTransportContextId(database, deliveryContext);
        // A context with no stored id cannot own events, so false is returned without querying the
        // events table.
        if (contextId == null) {
            return Boolean.FALSE;
        }
        Cursor cursor = eventStore.getDb()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
        // moveToNext is true only when the LIMIT 1 query found a row, and finally closes the
        // cursor even if reading fails.
        try {
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }

    @Override
    public final Object then(final Task task) {
        ConfigFetchHandler handler = (ConfigFetchHandler) this.store;
        Map params = (Map) this.context;
        int[] table = ConfigFetchHandler.k;
        // Passes 0, the task and the map to handler.b and returns its result unchanged.
        return handler.b(0L, task, params);
    }
}
