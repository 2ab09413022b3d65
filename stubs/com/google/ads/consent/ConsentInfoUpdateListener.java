// Ads consent stand-in (unserved): b(status) updated, a(reason) failed.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void b(ConsentStatus status);
    void a(String reason);
}
