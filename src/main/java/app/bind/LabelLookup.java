/*
 * Turns a nullable index into text taken from one CountryDropdownField, either from its
 * countryCodes or from its config labels.
 */
package app.bind;

import Dd.m;
import kotlin.jvm.functions.Function1;

public final class LabelLookup implements Function1 {
    // 0 maps an index to its code (empty if missing), otherwise to its display label or null.
    public final int variant;
    public final CountryDropdownField source;

    public LabelLookup(CountryDropdownField countryDropdownField, int variant) {
        this.variant = variant;
        this.source = countryDropdownField;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String label;
        Integer index = (Integer) obj;
        switch (this.variant) {
            case 0:
                // A null index, or a null entry from countryCodes, both yield the empty string
                // rather than null.
                if (index != null && (label = (String) this.source.countryCodes.get(index.intValue())) != null) {
                    return label;
                }
                return "";
            default:
                // A null index returns null without reading config; otherwise the index and the
                // config labels go to m.H.
                return index != null ? (String) m.H(index.intValue(), this.source.config.labels()) : null;
        }
    }
}
