/*
 * Forwards a one-argument call to ignoreMediaItem, casting the argument to FileModel and returning
 * its result.
 */
package com.alvarix.ui.order_help;

import com.alvarix.model.FileModel;

import kotlin.jvm.functions.Function1;

public final class OrderHelpFileFunction implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        return OrderHelpInputKt.ignoreMediaItem((FileModel) p0);
    }
}
