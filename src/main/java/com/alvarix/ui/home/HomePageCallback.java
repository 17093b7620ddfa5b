/*
 * Forwards an Object array to one of three static HomePageViewModel handlers chosen by classId;
 * call returns nothing, so each handler runs only for its effect.
 */
package com.alvarix.ui.home;

public final class HomePageCallback implements qd.a_2 {
    public final int classId;

    public HomePageCallback(int classId) {
        this.classId = classId;
    }

    @Override
    public final void call(Object[] objArr) {
        // Code 0 goes to the connected handler, 1 to the disconnected handler, and every other
        // value to the connect-error handler.
        switch (this.classId) {
            case 0:
                HomePageViewModel.onSocketConnected$lambda$2(objArr);
                return;
            case 1:
                HomePageViewModel.onSocketDisconnected$lambda$3(objArr);
                return;
            default:
                HomePageViewModel.onSocketConnectError$lambda$4(objArr);
                return;
        }
    }
}
