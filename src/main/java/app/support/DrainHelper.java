/*
 * Drains a queue into a stream observer, formats a colour as an rgba string and spaces rects
 * vertically. drainLoop asks checkTerminated whether to stop, polls values and hands each one with
 * the observer to drainer.f. It uses the AtomicInteger in drainer.a to count drain requests that
 * are still pending. The instance methods fill layout interfaces: matches tests whether the spec
 * reaches the bottom of its bounds, and arrange spreads rects by equal steps of the leftover
 * space.
 */
package app.support;

import android.graphics.Color;
import android.graphics.Rect;

import arrangement.LayoutItem;
import arrangement.LayoutSpec;

import build.BuildInfo;

import geometry.Bounds;

import io.reactivex.internal.observers.e_2;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import network.NetworkSettings;

import queues.ClearableQueue;
import queues.PollableQueue;

import reactive.ConfirmResult;
import reactive.StreamObserver;

import rules.LayoutCondition;

public final class DrainHelper implements RectArranger, LayoutCondition, coil.network.c_2 {
    public DrainHelper(NetworkSettings settings) {}

    /**
     * Returns true when draining must stop. If drainer.d is set, it first clears the queue and
     * releases confirmResult. Otherwise it stops only when done and empty are both true, releasing
     * confirmResult if present and completing the observer.
     */
    public static boolean checkTerminated(boolean done, boolean empty, StreamObserver observer, ClearableQueue queue, ConfirmResult confirmResult, e_2 drainer) {
        if (drainer.d) {
            queue.clear();
            confirmResult.release();
            return true;
        }
        if (!done || !empty) {
            return false;
        }
        if (confirmResult != null) {
            confirmResult.release();
        }
        observer.onComplete();
        return true;
    }

    public static void drainLoop(PollableQueue queue, StreamObserver observer, ConfirmResult confirmResult, e_2 drainer) {
        // Counts the drain requests this pass has accounted for. Subtracting it from drainer.a and
        // getting zero means no new request arrived, so the method returns; otherwise the outer
        // loop rechecks and polls again.
        int missed = 1;
        while (!checkTerminated(drainer.e, queue.isEmpty(), observer, queue, confirmResult, drainer)) {
            while (true) {
                // drainer.e is read before polling, so a true flag followed by an empty poll means
                // no value can remain.
                boolean done = drainer.e;
                Object value = queue.poll();
                boolean empty = value == null;
                if (checkTerminated(done, empty, observer, queue, confirmResult, drainer)) {
                    return;
                }
                if (empty) {
                    missed = ((AtomicInteger) drainer.a).addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                    break;
                }
                drainer.f(observer, value);
            }
        }
    }

    public static String toRgbaString(int color) {
        // Alpha becomes a fraction, so 0x80FF0000 formats as rgba(255,0,0,0.502).
        Object[] values = {Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0};
        int version = BuildInfo.version;
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", values);
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public boolean matches(LayoutSpec spec) {
        return spec.bottom >= spec.bounds.getBottom();
    }

    @Override
    public void arrange(LayoutSpec spec, LinkedList list) {
        // itemCount must be nonzero, or this division throws ArithmeticException.
        int step = Spacing.remainingSpace(spec) / spec.itemCount;
        Iterator iterator = list.iterator();
        int offset = step;
        while (iterator.hasNext()) {
            Rect rect = ((LayoutItem) iterator.next()).rect;
            int top = rect.top;
            Bounds bounds = spec.bounds;
            // A rect already at the bounds' top keeps its top and only grows by the current
            // offset; offset does not advance for it.
            if (top == bounds.getTop()) {
                int shift = rect.top - bounds.getTop();
                rect.top = bounds.getTop();
                rect.bottom = rect.bottom - shift + offset;
                continue;
            }
            // Other rects move down by offset and grow by one step. With step 10, the first such
            // rect's top moves 10 and its bottom 20, and the next one's top moves 20 and its
            // bottom 30.
            rect.top += offset;
            offset += step;
            rect.bottom += offset;
        }
    }

    @Override
    public void shutdown() {}

    public DrainHelper() {}
}
