/*
 * Exposes a shared one-element array of integer resource ids.
 */
package app.ads;

public final class NativeAdStyles {
    public static final int[] layoutIds = new int[]{2130903447};
}
