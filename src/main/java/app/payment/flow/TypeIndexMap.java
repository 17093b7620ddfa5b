/*
 * Builds, once at class load, a table from Status ordinals to the case numbers that switches use,
 * and stores it in INDEX_MAP.
 */
package app.payment.flow;

import model.Status;

public abstract class TypeIndexMap {

    // Maps enum ordinals to the case numbers used by switches over Status.
    public static final int[] INDEX_MAP;

    static {
        int[] modes = new int[WebFallbackMode.values().length];
        try {
            modes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WebFallbackMode mode = WebFallbackMode.DISABLED;
            modes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            WebFallbackMode mode = WebFallbackMode.DISABLED;
            modes[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Example: the Status with ordinal 0 maps to case 3, ordinal 1 to 5, 2 to 1, 3 to 2 and 4
        // to 4; any ordinal not listed keeps the array default 0.
        int[] statuses = new int[Status.values().length];
        try {
            // Each entry sits in its own try, so a NoSuchFieldError on one leaves the others
            // filled.
            statuses[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Status[] values = Status.values();
            statuses[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Status[] values = Status.values();
            statuses[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            Status[] values = Status.values();
            statuses[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            Status[] values = Status.values();
            statuses[1] = 5;
        } catch (NoSuchFieldError e) {}
        INDEX_MAP = statuses;
    }

    public TypeIndexMap() {
    }
}
