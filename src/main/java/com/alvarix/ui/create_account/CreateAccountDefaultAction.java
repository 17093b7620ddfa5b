/*
 * Stateless action whose invoke returns what CreateAccountKt.noOpAction returns.
 */
package com.alvarix.ui.create_account;

import functions.Function0;

public final class CreateAccountDefaultAction implements Function0 {
    @Override
    public final Object invoke() {
        return CreateAccountKt.noOpAction();
    }
}
