/*
 * Provider whose get builds a fresh object on each call, Rb.g_2 for kind 0 and Rb.f_2 for any
 * other kind, both given the owning component.
 */
package di.graph;

public final class ProviderSwitch implements nd.i_2 {
    public final int kind;
    public final AppComponent owner;

    public ProviderSwitch(AppComponent owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new Rb.g_2(2, this.owner.self);
            default:
                return new Rb.f_2(2, this.owner.self);
        }
    }
}
