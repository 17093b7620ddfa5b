package com.alvarix.ui.explore

import com.google.maps.android.compose.CameraPositionState

/** Creates a camera position state and runs the given initializer on it. */
class CameraPositionStateInit(
    private val init: CameraPositionState.() -> Unit
) : () -> CameraPositionState {
    override fun invoke(): CameraPositionState {
        // Each call builds a new state and runs init on it before returning it.
        return CameraPositionState().apply(init)
    }
}
