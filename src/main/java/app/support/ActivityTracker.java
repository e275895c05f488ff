/*
 * Builds identity keys for activities and shifts a group of laid-out rects down together. keyFor
 * pairs an activity's component class name with its identity hash, so two live instances of one
 * activity class get separate keys. arrange moves every rect in the list by half of the space
 * Spacing reports as left over.
 */
package app.support;

import android.app.Activity;
import android.content.ComponentName;
import android.graphics.Rect;

import arrangement.LayoutItem;
import arrangement.LayoutSpec;

import java.security.KeyStore;
import java.util.Iterator;
import java.util.LinkedList;

import tracking.ActivityKey;

public final class ActivityTracker implements RectArranger {
    public static boolean enabled = true;
    public static boolean ready;
    public static KeyStore keyStore;

    public static ActivityKey keyFor(Object o) {
        // Any argument that is not an Activity fails here with ClassCastException.
        Activity activity = (Activity) o;
        ComponentName componentName = activity.getComponentName();
        return new ActivityKey(componentName.getClassName(), System.identityHashCode(activity));
    }

    @Override
    public void arrange(LayoutSpec spec, LinkedList list) {
        // Integer halving means 41 spare pixels give an offset of 20, and every rect moves by that
        // same amount, so the group keeps its internal spacing.
        int offset = Spacing.remainingSpace(spec) / 2;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Rect rect = ((LayoutItem) iterator.next()).rect;
            rect.top += offset;
            rect.bottom += offset;
        }
    }
}
