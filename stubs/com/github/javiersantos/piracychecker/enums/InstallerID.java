// Stand-in for PiracyChecker (not served): installers an app may come from.
package com.github.javiersantos.piracychecker.enums;

public enum InstallerID {
    GOOGLE_PLAY("com.android.vending");

    public final String packageName;

    InstallerID(String packageName) { this.packageName = packageName; }
}
