package com.alvarix.ui.online_basket

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.AddressModel
import com.alvarix.model.Postcode
import resource.Status

@Composable
fun RestaurantCloseDialog(
    height: Dp,
    modifier: Modifier = Modifier,
    message : String,
    buttonText : String = "Okay",
    iconRes : Int = R.drawable.ic_closed,
    onDismiss : () -> Unit = {},
    onConfirm : (Boolean) -> Unit = {},
) {
    // Back or an outside tap calls onDismiss; only the button reaches onConfirm.
    Dialog(
        onDismissRequest = onDismiss
    ) {
        Column(
            modifier = modifier.padding(start = 50.dp, end = 50.dp)
        ) {
            // The caller's height fixes the card size, so the message must fit within it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
                    .skeletonTemplateDesign()
            ) {
                Column(
                    modifier = Modifier.wrapContentSize(),
                    verticalArrangement = Arrangement.Center
                ) {
                    Image(
                        modifier = Modifier
                            .size(65.dp)
                            .padding(SMALL_SPACING),
                        painter = painterResource(id = iconRes),
                        contentDescription = null
                    )
                    Text(
                        textAlign = TextAlign.Center,
                        modifier =
                        Modifier.padding(NORMAL_SPACING), text = message,
                        style = TextStyle(
                            fontSize = 20.sp,
                            lineHeight = 28.sp,
                            textAlign = TextAlign.Center,
                            fontFamily = FontFamily(Font(R.font.sf_pro_text_semibold)),
                            fontWeight = FontWeight(400),
                            color = TEXT_COLOR,
                            letterSpacing = 0.5.sp,
                        )
                    )
                    Row {
                        AppButton(
                            modifier = Modifier.weight(1f).padding(SMALL_SPACING),
                            content = buttonText,
                            color = PRIMARY_COLOR,
                            textColor = Color.White,
                            onClick = { onConfirm.invoke(true)}
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun UpdateCurrentAddress(
    selectedAddressModel: AddressModel?,
    selectedPostcode: Postcode?,
    addressModel: AddressModel?,
    onResult: (AddressModel?, String) -> Unit
) {
    var addressStr = ""
    // The address string is built from selectedAddressModel when one is given, otherwise from
    // addressModel. With both null the string stays empty.
    val addressModelSelected = if (selectedAddressModel == null) {
        // User has not manually selected an address
        if (addressModel != null) {
            // Parts are joined with ", ": flatNo "12", address "High St", zipcode "AB1" gives "12,
            // High St, AB1".
            addressStr = addressStr + "${addressModel.flatNo}, "
            addressStr = addressStr + "${addressModel.address}, "
            addressStr = addressStr + "${addressModel.zipcode}"
        }
        addressModel
    } else {
        // User has manually selected an address
        addressStr = addressStr + "${selectedAddressModel.flatNo}, "
        addressStr = addressStr + "${selectedAddressModel.address}, "
        addressStr = addressStr + "${selectedAddressModel.zipcode}"
        null
    }
    // The callback runs on every recomposition, not only when the inputs change.
    onResult(addressModelSelected, addressStr)
}

@Composable
fun UploadCartOnline(uploadCartResponse: BaseViewModel, customerId: String, cartItems: String, onApiResult: () -> Unit) {
    val uploadCartModel by uploadCartResponse.uploadCart.collectAsState()
    // Keyed on a constant, so the upload starts once when this enters composition; recomposing
    // with new customerId or cartItems does not send it again.
    LaunchedEffect(key1 = true) {
        uploadCartResponse.uploadCartItems(customerId, cartItems,)
    }

    uploadCartModel?.let {
        when (it.status) {
            // Nothing is reported while loading; the caller waits for SUCCESS or ERROR.
            Status.LOADING -> {

            }
            Status.SUCCESS -> {
                onApiResult.invoke()
                // The model is cleared only after onApiResult has run.
                uploadCartResponse.clearUploadCartModel()
            }
            // Success and error both end in the same onApiResult call, so the caller cannot tell
            // them apart from this callback.
            Status.ERROR -> {
                onApiResult.invoke()
                uploadCartResponse.clearUploadCartModel()
            }
            else -> {}
        }
    }
}
