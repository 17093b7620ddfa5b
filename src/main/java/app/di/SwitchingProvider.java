/*
 * A Provider whose kind picks what get builds: kind 0 yields a new SharedFactory and any other
 * kind a new ScopedFactory, each given 1 and the owner's self.
 */
package app.di;

public final class SwitchingProvider implements inject.Provider {
    public final int kind;
    public final SessionComponent owner;

    public SwitchingProvider(SessionComponent owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new SharedFactory(1, owner.self);
            default:
                return new ScopedFactory(1, owner.self);
        }
    }
}
