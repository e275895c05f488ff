/*
 * Implements layout, logging and provider interfaces with small fixed behaviours, and adds two
 * static builders. arrange divides Spacing's leftover space into itemCount + 1 equal steps and
 * pushes each later rect one more step down. matches checks whether the spec's top reaches its
 * bounds' top.
 */
package app.support;

import analytics.EventLogger;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;

import arrangement.LayoutItem;
import arrangement.LayoutSpec;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

import components.DefaultComponent;

import io.sentry.F0_2;
import io.sentry.G0_2;
import io.sentry.d1_2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import providers.InstanceProvider;

import rules.LayoutCondition;

public final class ScopeFactory implements RectArranger, LayoutCondition, EventLogger, InstanceProvider, zzeg, G0_2, io.sentry.hints.k_2 {
    public static androidx.compose.foundation.layout.q_2 startPadding(float start) {
        return new androidx.compose.foundation.layout.q_2(start, 0, 0, 0);
    }

    /**
     * Sizes the map so expectedSize entries fit under the default 0.75 load factor without a
     * resize. Below 3 the capacity is just one more than expectedSize. 3 gives 3 / 0.75 + 1 = 5.
     * From 2^30 up the capacity is Integer.MAX_VALUE.
     */
    public static LinkedHashMap mapWithExpectedSize(int expectedSize) {
        int capacity;
        if (expectedSize < 3) {
            capacity = expectedSize + 1;
        } else if (expectedSize < 1073741824) {
            capacity = (int) ((expectedSize / 0.75f) + 1.0f);
        } else {
            capacity = Integer.MAX_VALUE;
        }
        return new LinkedHashMap(capacity);
    }

    @Override
    public F0_2 a() {
        return new d1_2();
    }

    @Override
    public boolean matches(LayoutSpec spec) {
        return spec.top <= spec.bounds.getTop();
    }

    @Override
    public void arrange(LayoutSpec spec, LinkedList list) {
        // With 30 spare pixels and two items the step is 10, so the rects move by 10 and 20.
        int step = Spacing.remainingSpace(spec) / (spec.itemCount + 1);
        Iterator iterator = list.iterator();
        int offset = 0;
        while (iterator.hasNext()) {
            Rect rect = ((LayoutItem) iterator.next()).rect;
            offset += step;
            rect.top += offset;
            rect.bottom += offset;
        }
    }

    @Override
    public void logEvent(Bundle bundle) {
        // Level 3 is Log.DEBUG; the bundle is ignored and at most a debug note is written.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public Object zza_5() {
        return new DefaultComponent();
    }
}
