/*
 * Builds a re.t_2 and decides which field item to show. buildPrinterConfig copies a template's
 * settings into a re.h_2 builder, lets the caller's block adjust them, and then packs them with
 * further template values into a re.j_2. Only the six builder fields can be changed by the block,
 * while indent, main, discriminator mode and module always come from the template.
 * resolveFieldItem chooses an element by field ordinal and shows it according to the
 * configuration's visibility rule for that field.
 */
package app.challenge

fun buildPrinterConfig(block: re.h_2.() -> Unit): re.t_2 {
    val template = re.c_2.d
    val builder = re.h_2().apply {
        a = template.a.a
        b = template.a.d
        c = template.a.b
        d = template.a.c
        e = template.a.f
        f = template.a.g
    }
    // These are read outside the builder, so the block cannot change them.
    val indent = template.a.e
    val discriminatorMode = template.a.i
    val main = template.a.h
    val module = template.b
    builder.block()
    // Indent comes from the template, so this check depends only on the template, never on the
    // block.
    if (indent != "    ") {
        throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
    }
    // Builder fields were filled from template.a as b=d, c=b, d=c. Passing a, c, d, b therefore
    // restores the template's a, b, c, d order.
    val config = re.j_2(
        builder.a,
        builder.c,
        builder.d,
        builder.b,
        indent,
        builder.e,
        builder.f,
        main,
        discriminatorMode,
    )
    val result = re.t_2(config, module)
    return if (module == te.a_2.a) {
        result
    } else {
        re.a_2.NONE
        result
    }
}

/**
 * For ordinals 0–2, Always shows the element, Never hides it, and any other value shows it only if
 * its X is among selectedItemTypes. Ordinals 3–4 use Full in place of Always. Ordinal 5 ignores
 * selectedItemTypes, and any other ordinal gives null.
 */
fun resolveFieldItem(
    field: zc.w1_2,
    selectedItemTypes: List<Any?>,
    isSaveForFutureUseInitialVisibility: Boolean,
    configuration: Kb.j0_2,
    billingDetailsCollectionConfiguration: Kb.d1_2?,
): zc.N0_2? = when (field.ordinal) {
    0 -> zc.o1_2().let { element ->
        if (configuration.X == Kb.i0_2.Always || (selectedItemTypes.contains(
                element.X
                ) && configuration.X != Kb.i0_2.Never)
        ) element else null
    }
    1 -> zc.D0_2().let { element ->
        if (configuration.Z == Kb.i0_2.Always || (selectedItemTypes.contains(
                element.X
                ) && configuration.Z != Kb.i0_2.Never)
        ) element else null
    }
    2 -> zc.s1_2().let { element ->
        if (configuration.Y == Kb.i0_2.Always || (selectedItemTypes.contains(
                element.X
                ) && configuration.Y != Kb.i0_2.Never)
        ) element else null
    }
    // Ordinals 3 and 4 build zc.d_2 from the same configuration.a() and differ only in the second
    // argument.
    3 -> zc.d_2(configuration.a(), 61).let { element ->
        if (configuration.h0 == Kb.h0_2.Full || (selectedItemTypes.contains(
                element.X
                ) && configuration.h0 != Kb.h0_2.Never)
        ) element else null
    }
    4 -> zc.d_2(configuration.a(), 29).let { element ->
        if (configuration.h0 == Kb.h0_2.Full || (selectedItemTypes.contains(
                element.X
                ) && configuration.h0 != Kb.h0_2.Never)
        ) element else null
    }
    // This item is shown only when save-for-future-use starts visible and billing detail
    // collection is not NEVER.
    5 -> zc.G1_2(2131886993, Hc.y0_2.Companion.a("sepa_mandate")).let { element ->
        if (isSaveForFutureUseInitialVisibility && billingDetailsCollectionConfiguration != Kb.d1_2.NEVER)
            element
        else
            null
    }
    else -> null
}
