/*
 * Holds one process-wide mutable boolean, false until some code assigns it.
 */
package coroutine.state;

public final class DebugFlags {
    public static boolean debugEnabled;
}
