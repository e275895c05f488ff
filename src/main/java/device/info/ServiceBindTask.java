/*
 * A Runnable that takes its service, its int-array counts and its latch from Object fields and
 * attaches a ServiceCallback holding all three to the service's b field. It then either binds
 * FpWorkerService or calls the service's a() method, depending on the d flag.
 */
package device.info;

import android.content.Context;
import android.content.Intent;

import device.signals.StringTable;

import java.util.concurrent.CountDownLatch;

import zone.bi.mobile.fingerprint.impl.cs.FpWorkerService;
import zone.bi.mobile.fingerprint.impl.cs.b_2;
import zone.bi.mobile.fingerprint.impl.cs.c_2;

public final class ServiceBindTask implements Runnable {
    public final Object counts;
    public final Object latch;
    public final Object service;

    public ServiceBindTask(c_2 service, Object counts, CountDownLatch latch) {
        this.service = service;
        this.counts = counts;
        this.latch = latch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The casts throw ClassCastException if counts is not an int[] or if the service is not a
        // b_2.
        c_2 service = (c_2) this.service;
        int[] counts = (int[]) this.counts;
        CountDownLatch latch = (CountDownLatch) this.latch;
        String[] entries = StringTable.entries;
        b_2 connector = (b_2) service;
        connector.b = new ServiceCallback(latch, service, counts);
        // Bind the worker service unless it is already connected
        if (!connector.d) {
            Context context = connector.a;
            // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not running;
            // the connection passed is the e field.
            context.bindService(new Intent(context, (Class<?>) FpWorkerService.class), connector.e, 1);
        } else {
            connector.a();
        }
    }
}
