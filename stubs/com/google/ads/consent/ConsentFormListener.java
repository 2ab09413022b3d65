// Ads consent stand-in (unserved): a() closed, b() error, c() loaded, d() opened.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void a(ConsentStatus status, Boolean adFree) { }
    public void b(String reason) { }
    public void c() { }
    public void d() { }
}
