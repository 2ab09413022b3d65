// Audience Network stand-in (unserved): any ad.
package com.facebook.ads;

public interface Ad { }
