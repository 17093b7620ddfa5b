/*
 * Stateless callback returning whatever createProfileState produces each time it is invoked.
 */
package com.alvarix.ui.profile;

import Qd.a_2;

public final class ProfileContentSupplier implements a_2 {
    @Override
    public final Object invoke() {
        return ProfileScreenKt.createProfileState();
    }
}
