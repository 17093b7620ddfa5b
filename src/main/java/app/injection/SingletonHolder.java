/*
 * Keeps one shared instance and a volatile ComponentHolder field, null until assigned.
 */
package app.injection;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
    public static volatile holder.ComponentHolder instance;
}
