// Ads consent stand-in (unserved): a consent status.
package com.google.ads.consent;

/**
 * Only UNKNOWN exists; the real enum also has PERSONALIZED and NON_PERSONALIZED.
 */
public enum ConsentStatus { UNKNOWN }
