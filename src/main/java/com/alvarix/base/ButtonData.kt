package com.alvarix.base

import icons.IconResource

/**
 * Value holder for a button's label and its two icons.
 */
data class ButtonData(
    val text: String,
    val icon: IconResource,
    val buttonIcon: IconResource

)
