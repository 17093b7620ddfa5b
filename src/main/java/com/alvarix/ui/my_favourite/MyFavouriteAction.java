/*
 * Casts its single argument to FavouriteRst and returns the result of the nested MyFavouriteScreen
 * lambda for it; any other argument type throws ClassCastException.
 */
package com.alvarix.ui.my_favourite;

import com.alvarix.model.FavouriteRst;

import kotlin.jvm.functions.Function1;

public final class MyFavouriteAction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Object MyFavouriteScreen$lambda$5$lambda$3$lambda$2$lambda$1$lambda$0;
        MyFavouriteScreen$lambda$5$lambda$3$lambda$2$lambda$1$lambda$0 = MyFavouriteScreenKt$MyFavouriteScreen$5$2.MyFavouriteScreen$lambda$5$lambda$3$lambda$2$lambda$1$lambda$0((FavouriteRst) obj);
        return MyFavouriteScreen$lambda$5$lambda$3$lambda$2$lambda$1$lambda$0;
    }
}
