// Stand-in for PiracyChecker (not served): a pirate app found on the device (never found here).
package com.github.javiersantos.piracychecker.enums;

public class PirateApp {}
