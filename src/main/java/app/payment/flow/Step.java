/*
 * Base for the named flow steps: each one holds a name, a parameter list and a label value built
 * from a Processor that is given this step.
 */
package app.payment.flow;

import app.payment.ui2.InitializerUtils;

import java.util.List;

public abstract class Step {
    public final String name;
    public final List params;
    public final runtime.LazyValue label;

    public Step(String str, List list) {
        this.name = str;
        this.params = list;
        this.label = InitializerUtils.createInitializer(new Processor(0, this));
    }

    /**
     * Casts whatever the LazyValue yields to String.
     */
    public final String getLabel() {
        return (String) this.label.getValue();
    }

    public Step(String str) {
        this(str, CollectionsUtil.EmptyItems.INSTANCE);
    }
}
