package app.util;

public final class Strings {
    /** A StringBuilder that starts with the given text. */
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
