/*
 * A Callable whose kind field selects one of three lookups on the source object. Kind 0 reads this
 * app's versionName for DeviceFingerprintParameter. Kind 1 reports whether any package in
 * KnownPackages.names is installed. Any other kind returns the source's a() result. The source is
 * cast per kind, so a mismatched source throws ClassCastException.
 */
package device.info;

import android.content.Context;
import android.content.pm.PackageManager;

import java.nio.charset.Charset;
import java.util.concurrent.Callable;

import device.signals.KnownPackages;
import io.sentry.U0_2;

public final class SystemInfoTask implements Callable {
    public final int kind;
    public final Object source;

    public SystemInfoTask(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        Object obj = this.source;
        int index = 0;
        switch (kind) {
            case 0:
                Context context = ((DeviceFingerprintParameter) obj).context;
                String str = "";
                try {
                    // NameNotFoundException is caught and the default "" is returned instead.
                    // versionName itself can still be null if the package declares none.
                    str = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                return str;
            case 1:
                PackageManager packageManager = (PackageManager) obj;
                String[] packageNames = KnownPackages.names;
                Boolean bool = Boolean.FALSE;
                int length = packageNames.length;
                // TRUE as soon as any of the listed packages is installed
                while (index < length) {
                    String packageName = packageNames[index];
                    try {
                        // Flag 128 is PackageManager.GET_META_DATA. A NameNotFoundException means
                        // the package is absent, so the loop moves to the next name.
                        packageManager.getPackageInfo(packageName, 128);
                        bool = Boolean.TRUE;
                        break;
                    } catch (PackageManager.NameNotFoundException ignored) {
                        index++;
                    }
                }
                // FALSE when no listed name is installed, and also when the list is empty.
                return bool;
            default:
                U0_2.a_2 item = (U0_2.a_2) obj;
                Charset charset = U0_2.d;
                return item.a();
        }
    }
}
