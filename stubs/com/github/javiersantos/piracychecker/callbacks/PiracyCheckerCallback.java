// Stand-in for PiracyChecker (not served): the check's answer.
package com.github.javiersantos.piracychecker.callbacks;

import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;

public interface PiracyCheckerCallback {
    void allow();

    void doNotAllow(PiracyCheckerError error, PirateApp pirateApp);
}
