/*
 * Emits the icon and the label as two siblings with no layout of their own, so the caller's
 * container decides how they sit. Both grow linearly with scale.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.white

/**
 * Content of the add-address button (source form of AddAddressButtonContent): a plus icon and a
 * "New Address" label, both sized by scale.
 */
@Composable
fun AddNewAddressButtonContent(scale: Float) {
    // The icon is 16 * scale dp, so a scale of 1.5 gives 24 dp.
    Icon(
        painter = painterResource(R.drawable.ic_plus_btn),
        contentDescription = "add",
        modifier = Modifier.size((16 * scale).dp),
        tint = white
    )
    // The label is colored from the white color resource, while the icon uses the white theme
    // value.
    CommonTextViewSize16(
        text = "New Address",
        fontSize = 16.sp * scale,
        fontWeight = FontWeight(500),
        color = colorResource(R.color.white),
        fontFamily = montserratMediumFont
    )
}
