/*
 * Builds a fresh CameraPositionState on each call and runs the given init on it, so setup is
 * finished before the state is returned.
 */
package com.alvarix.ui.business_information

import com.google.maps.android.compose.CameraPositionState
import kotlin.jvm.functions.Function0

class RememberedCameraPositionState(
    private val init: kotlin.jvm.functions.Function1<CameraPositionState, Unit>,
) : Function0<CameraPositionState> {
    override fun invoke(): CameraPositionState {
        val state = CameraPositionState()

        init(state)
        return state
    }
}
