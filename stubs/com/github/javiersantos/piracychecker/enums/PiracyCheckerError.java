// Stand-in for PiracyChecker (not served): why a check refused.
package com.github.javiersantos.piracychecker.enums;

public enum PiracyCheckerError { INVALID_INSTALLER_ID }
