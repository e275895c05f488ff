/*
 * Holder of five public mutable fields with no behaviour; state is an untyped Object and the
 * others are typed references.
 */
package app.payment;

import app.support.MathUtils;

public final class ScreenComponents {
    public Object state;
    public MathUtils session;
    public ScreenRouter router;
    public VersionGate versionGate;
    public spay.sdk.core.AnalyticsTracker analyticsTracker;
}
