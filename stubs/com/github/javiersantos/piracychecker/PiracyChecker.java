// Stand-in for PiracyChecker (not served): allows only an install from an enabled installer.
package com.github.javiersantos.piracychecker;

import android.content.Context;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.*;
import java.util.*;

public class PiracyChecker {
    private final Context context;
    private final List<InstallerID> installers = new ArrayList<>();
    private PiracyCheckerCallback callback;

    public PiracyChecker(Context context) { this.context = context; }

    public void enableInstallerId(InstallerID... ids) { installers.addAll(Arrays.asList(ids)); }

    public void callback(PiracyCheckerCallback callback) { this.callback = callback; }

    /** Checks this package's installer and answers before returning. */
    public void e() {
        // With no installer enabled nothing can match, so the answer is always doNotAllow.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        for (InstallerID id : installers) {
            if (id.packageName.equals(installer)) {
                callback.allow();
                return;
            }
        }
        callback.doNotAllow(PiracyCheckerError.INVALID_INSTALLER_ID, null);
    }
}
