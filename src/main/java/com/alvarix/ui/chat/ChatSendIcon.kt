/*
 * Draws the white send icon, padding the caller's modifier by 12 dp times scale, so a scale of 1.5
 * gives 18 dp on every side.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.theme.white

class ChatSendIcon(modifier: Modifier, scale: Float) : @Composable () -> Unit {
    private val modifier: Modifier
    private val scale: Float

    @Composable
    public override fun invoke() {
        // The padding is appended after whatever the caller's modifier already holds.
        Icon(
            painterResource(R.drawable.ic_send_message),
            "",
            modifier.padding((12 * scale).dp).alpha(300f),
            white
        )
    }

    init {
        this.modifier = modifier
        this.scale = scale
    }
}
