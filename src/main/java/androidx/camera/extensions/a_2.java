/*
 * One stateless class that implements several unrelated callbacks. It provides a cursor function
 * that reads one long, a JSON parser delegate, a module factory returning one default extension,
 * and a component factory that delegates to the sessions registrar. It also provides an event
 * consumer whose only effect is the getClass call, which throws on null.
 */
package androidx.camera.extensions;

import android.database.Cursor;
import android.util.JsonReader;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import components.ComponentContainer;
import components.ModuleFactory;

import defaults.DefaultModule;

import java.io.IOException;

import json.JsonSupport;

import listeners.Consumers;

import modules.ComponentExtension;
import modules.ComponentModule;

import playback.PlaybackListener;

import store.EventStore;

import transport.AnalyticsSink;

public final class a_2 implements ModuleFactory, EventStore.Function, JsonSupport.ObjectParser, ComponentModule, Consumers.Event {
    /**
     * Constructor arguments are ignored and nothing is stored, so every instance behaves the same.
     */
    public a_2(int i, long j, PlaybackListener.EventInfo eventInfo) {}

    /**
     * Writes into the caller's builder, so sb itself is changed as well as returned as a string.
     */
    public static String appendAll(StringBuilder sb, String s, String s2) {
        sb.append(s);
        sb.append(s2);
        return sb.toString();
    }

    public static String concat(String s, String s2) {
        return s + s2;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        AnalyticsSink sink = EventStore.defaultSink;
        // Reads column 0 of the next row, and an empty or exhausted cursor yields 0 rather than
        // null.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        return JsonSupport.parseValue(reader);
    }

    @Override
    public ComponentExtension[] createExtensions() {
        return new ComponentExtension[]{new DefaultModule()};
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirebaseSessionsRegistrar.c(container);
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackListener) obj).getClass();
    }

    public a_2() {}
}
