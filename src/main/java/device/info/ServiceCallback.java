/*
 * Holds the latch, service and counts that ServiceBindTask hands over when it installs this object
 * on the service.
 */
package device.info;

import java.util.concurrent.CountDownLatch;

import zone.bi.mobile.fingerprint.impl.cs.c_2;

public final class ServiceCallback implements c_2.a_2 {
    public final int[] counts;
    public final CountDownLatch latch;
    public final c_2 service;

    public ServiceCallback(CountDownLatch latch, c_2 service, int[] counts) {
        this.counts = counts;
        this.service = service;
        this.latch = latch;
    }
}
