/*
 * Serves as a one-argument callback in one of two modes fixed by the constructor used. In mode 0
 * the argument is a Context, which bitmapCardBackground turns into a result using the stored
 * number. In mode 1 the argument is a PrefetchScope, and the callback schedules prefetch for
 * consecutive indices starting at number.
 */
package com.alvarix.ui.common_widget;

import core.Unit;

import android.content.Context;

import snapshots.Snapshot;
import snapshots.Snapshots;

import kotlin.jvm.functions.Function1;

import lazylist.LazyListState;

import lazylayout.PrefetchScope;

public final class CommonWidgetContextLambda implements Function1 {
    /**
     * 0 selects the background path and 1 the prefetch path; only the constructors set it.
     */
    public final int kind;

    public final int number;

    public CommonWidgetContextLambda(int number) {
        this.kind = 0;
        this.number = number;
    }

    /**
     * Only number is kept from these arguments; kind 1 is what routes invoke to the prefetch
     * branch.
     */
    public CommonWidgetContextLambda(LazyListState listState, int number) {
        this.kind = 1;
        this.number = number;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return CommonWidgetKt.bitmapCardBackground(this.number, (Context) argument);
            default:
                PrefetchScope scope = (PrefetchScope) argument;
                Snapshot snapshot = Snapshots.currentSnapshot();
                Function1 readObserver = snapshot != null ? snapshot.getReadObserver() : null;
                Snapshots.restoreNonObservable(snapshot, Snapshots.makeCurrentNonObservable(snapshot), readObserver);
                // A count of -1 means none was given; two items are prefetched then.
                int count = scope.itemCount != -1 ? scope.itemCount : 2;
                // Indices run upward from number, so number 5 with no count given schedules 5 and
                // then 6.
                for (int i = 0; i < count; i++) {
                    scope.schedulePrefetch(this.number + i);
                }
                return Unit.INSTANCE;
        }
    }
}
