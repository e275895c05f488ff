// Stand-in for androidx.core (an AAR, not served as a jar on Maven Central): the permission-check result codes.
package androidx.core.content;

public final class PermissionChecker {
    /** The permission is granted but its app op is denied. */
    public static final int PERMISSION_DENIED_APP_OP = -2;

    private PermissionChecker() {
    }
}
