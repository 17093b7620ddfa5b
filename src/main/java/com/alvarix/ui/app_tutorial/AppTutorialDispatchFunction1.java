/*
 * Bundles four navigation-option lambdas into one Function1 keyed by selector. Selectors 0 and 3
 * configure a PopUpToBuilder, and 1 and 2 configure a NavOptionsBuilder, each by delegating to a
 * static helper. The caller must pass an argument of the type its selector expects, because invoke
 * casts without checking.
 */
package com.alvarix.ui.app_tutorial;

import i3.NavOptionsBuilder;
import i3.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

public final class AppTutorialDispatchFunction1 implements Function1 {
    public final int selector;

    public AppTutorialDispatchFunction1(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return AppTutorialKt$AppTutorial$2.setPopUpInclusive((PopUpToBuilder) obj);
            case 1:
                return AppTutorialKt$AppTutorial$2.navigateToTutorialRoute((NavOptionsBuilder) obj);
            case 2:
                return AppTutorialKt$AppTutorial$2$1$4$1$1.navigateToTutorial((NavOptionsBuilder) obj);
            default:
                return AppTutorialKt$AppTutorial$2$1$4$1$1.setInclusive((PopUpToBuilder) obj);
        }
    }
}
