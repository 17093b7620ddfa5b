/*
 * Builds the coupon picker shown in a modal bottom sheet: a header with a close icon, then a
 * loader, an empty notice or a scrolling list of voucher cards. Every piece of state comes in as a
 * MutableState or SnapshotStateList owned by the caller. This composable reads that state to
 * choose what to draw and writes it from click handlers, so the caller sees taps by observing the
 * same objects. Tapping Know more fills title and message and raises showDialog, which brings up
 * KnowMoreVoucherDialog above the sheet until its dismiss clears them. Tapping Apply either
 * records the code in appliedVoucher directly or, when a code is already applied, goes through
 * WarningAlertDialog to set promoCode and raise showCouponConfirmationDialog.
 */
package com.alvarix.ui.coupon

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Voucher
import com.alvarix.ui.common_widget.*
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.*

@SuppressLint("RememberReturnType")
@OptIn(ExperimentalMaterial3Api::class)
@Composable private fun CouponsBottomSheetContent(
    scale: Float,
    modifier: Modifier,
    sheetState: SheetState,
    showDialog: MutableState<Boolean>,
    title: MutableState<String>,
    message: MutableState<String>,
    fromDineIn: Boolean,
    baseViewModel: BaseViewModel,
    restaurantId: String,
    orderType: String,
    cartViewModel: CartViewModel,
    showCouponConfirmationDialog: MutableState<Boolean>,
    showApiLoader: MutableState<Boolean>,
    callApplyVoucherApi: MutableState<Boolean>,
    promoCode: MutableState<String>,
    appliedVoucher : MutableState<String>,
    onDismiss: () -> Unit,
    context: Context,
    showLoader: MutableState<Boolean>,
    showEmptyUi: MutableState<Boolean>,
    voucherList: SnapshotStateList<Voucher>,
) {
    // The dialog is drawn only while showDialog is true and the title compares unequal to an empty
    // string, so raising the flag alone is not enough. Its onDismiss is reached both from the
    // dialog's button and from its own dismiss request (back press or an outside tap). It lowers
    // the flag and blanks title and message, so the next Know more tap starts from empty values.
    if (showDialog.value && title.value.toNonNullString() != "") {
        KnowMoreVoucherDialog(
            scale = scale,
            modifier = modifier,
            message = message.value,
            title = title.value,
            onDismiss = {
                showDialog.value = false
                title.value = ""
                message.value = ""
            }
        )
    }

    // The sheet container is transparent and has no drag handle, so the only visible surface is
    // the white rounded Box below. The scrim darkens the screen behind it with black at 0.5 alpha.
    // onDismiss and sheetState go to CustomModalBottomSheet, and the header's close icon calls the
    // same onDismiss, so both ways of closing reach the caller through one callback.
    CustomModalBottomSheet(
        scale,
        onDismiss,
        sheetState,
        containerColor = Tranparent,
        modifier = Modifier,
        dragHandle = null,
        scrimColor = Color.Black.copy(
            alpha = 0.5f
        ),
    ) {
            // Every size in this sheet goes through scale with LocalConfiguration's current
            // screenWidthDp, so the 16, 286 and 400 dp here are base values, not final ones. The
            // padding comes before the background in the chain, so the 16 dp above and below falls
            // outside the white rounded card and shows as a transparent gap.
            Box(
                modifier = Modifier
                    .padding(
                        top = 16.dp.scale(LocalConfiguration.current.screenWidthDp),
                        bottom = 16.dp.scale(LocalConfiguration.current.screenWidthDp)
                    )
                    .wrapContentHeight()
                    .widthIn(
                        min = 286.dp.scale(LocalConfiguration.current.screenWidthDp),
                        max = 400.dp.scale(LocalConfiguration.current.screenWidthDp)
                    )
                    .background(Color.White, shape = RoundedCornerShape(12.dp))
            ) {
                // The column repeats the card's 286 to 400 dp width bounds, so its children are
                // measured against the same range as the card. Center alignment only takes effect
                // when the column ends up narrower than the Box.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .widthIn(
                            min = 286.dp.scale(LocalConfiguration.current.screenWidthDp),
                            max = 400.dp.scale(LocalConfiguration.current.screenWidthDp)
                        )
                        .align(Alignment.Center)
                ) {
                    // Header row holding the title text, the close icon and a fixed empty square
                    // at its trailing end. It has 16 dp side padding, 12 dp above and only 4 dp
                    // below, because an 8 dp spacer follows it.
                    Row(
                        modifier = Modifier
                            .padding(
                                start = 16.dp.scale(LocalConfiguration.current.screenWidthDp),
                                end = 16.dp.scale(LocalConfiguration.current.screenWidthDp),
                                top = 12.dp.scale(LocalConfiguration.current.screenWidthDp),
                                bottom = 4.dp.scale(LocalConfiguration.current.screenWidthDp)
                            )
                            .wrapContentHeight()
                            .widthIn(
                                min = 286.dp.scale(LocalConfiguration.current.screenWidthDp),
                                max = 400.dp.scale(LocalConfiguration.current.screenWidthDp)
                            )
                            .background(Color.Transparent)
                    ) {
                        // The header title is a fixed string, limited to one line, at 18 sp before
                        // scaling.
                        CommonTextViewSize18_6(
                            text = "Available coupons",
                            fontFamily = gilroyBoldFont,
                            modifier = Modifier
                                .align(Alignment.CenterVertically),
                            fontColor = PrimaryColor,
                            textAlign = TextAlign.Start,
                            textSize = (18.0.sp).scale(LocalConfiguration.current.screenWidthDp),
                            maxLines = 1
                        )
                        // The close icon is a 35 dp square with 3 dp of padding above and below.
                        // ContentScale.Fit scales the drawable to fit the square without cropping.
                        Image(
                            modifier = Modifier
                                .padding(
                                    top = 3.dp.scale(LocalConfiguration.current.screenWidthDp),
                                    bottom = 3.dp.scale(LocalConfiguration.current.screenWidthDp),
                                )
                                .height(35.dp.scale(LocalConfiguration.current.screenWidthDp))
                                .background(TransparentColor)
                                .width(35.dp.scale(LocalConfiguration.current.screenWidthDp))
                                .clickable {
                                    // Closing from here only calls onDismiss. appliedVoucher,
                                    // promoCode and the dialog flags are left exactly as they are,
                                    // so any reset has to happen in the caller's onDismiss.
                                    onDismiss()
                                },
                            painter = painterResource(R.drawable.ic_close_brick_icon),
                            contentDescription = "",
                            contentScale = ContentScale.Fit
                        )
                        // An empty 24 dp square that adds fixed trailing space after the close
                        // icon in the header row.
                        Box(
                            modifier = Modifier
                                .height(24.dp.scale(LocalConfiguration.current.screenWidthDp))
                                .width(24.dp.scale(LocalConfiguration.current.screenWidthDp))
                        )
                    }
                    // An 8 dp white gap between the header and whichever content is drawn below.
                    Spacer(
                        modifier = Modifier
                            .height(8.dp.scale(LocalConfiguration.current.screenWidthDp))
                            .background(Color.White)
                    )
                    // Content has three states checked in order. showLoader wins over everything,
                    // so the empty notice and the list are only considered once loading is
                    // lowered. After that, showEmptyUi wins over the list even when voucherList
                    // still holds items.
                    if (showLoader.value) {
                        // The loader takes the full width with the same 16 dp side and top insets
                        // as the list, so switching from loading to the list does not shift the
                        // content sideways.
                        Loading(
                            modifier = Modifier
                                .padding(
                                    start = 16.dp.scale(LocalConfiguration.current.screenWidthDp),
                                    end = 16.dp.scale(LocalConfiguration.current.screenWidthDp),
                                    top = 16.dp.scale(LocalConfiguration.current.screenWidthDp)
                                )
                                .fillMaxWidth()
                                .background(TransparentColor)
                        )
                    } else {
                        if (showEmptyUi.value) {
                            // The empty notice is a padded label in PrimaryColor with white text
                            // and 6 dp corners, drawn in place of the LazyColumn.
                            StandardTextViewMontserrat(
                                text = "No vouchers available",
                                modifier = Modifier.padding(
                                    horizontal = 16.dp.scale(LocalConfiguration.current.screenWidthDp),
                                    vertical = 4.dp.scale(LocalConfiguration.current.screenWidthDp)
                                ),
                                backgroundColor = PrimaryColor,
                                textColor = WhiteFFFFFF,
                                corners = RoundedCornerShape(
                                    6.dp.scale(
                                        LocalConfiguration.current.screenWidthDp
                                    )
                                )
                            )
                        } else {
                            // The voucher list is inset 16 dp on the left, right and top. Its body
                            // is a LazyListScope builder, so the filter below runs when the
                            // builder runs. Changes to promoCode or voucherList therefore change
                            // which items exist, not just how they look.
                            LazyColumn(
                                modifier = Modifier
                                    .padding(
                                        start = 16.dp.scale(LocalConfiguration.current.screenWidthDp),
                                        end = 16.dp.scale(LocalConfiguration.current.screenWidthDp),
                                        top = 16.dp.scale(LocalConfiguration.current.screenWidthDp)
                                    )
                                    .wrapContentHeight()
                                    .background(TransparentColor)
                            ) {
                                // Filter: while promoCode is empty, every voucher in voucherList
                                // gets an item, in list order. Once promoCode holds a code, only a
                                // voucher whose code equals it is listed. Example: with codes A, B
                                // and C and promoCode set to B, only card B remains. Setting
                                // promoCode back to an empty string brings back all three.
                                voucherList.forEach { voucher ->
                                    if (promoCode.value.toNonNullString()
                                            .equals("") || promoCode.value == voucher.code
                                    ) {
                                        // Each listed voucher adds exactly one lazy item made of a
                                        // 16 dp spacer, the card and a 30 dp spacer. Because the
                                        // gaps belong to the same item, they scroll together with
                                        // the card.
                                        item {
                                            Spacer(
                                                modifier = Modifier
                                                    .height(16.dp.scale(LocalConfiguration.current.screenWidthDp))
                                                    .background(TransparentColor)
                                            )
                                            // The card's 252 to 334 dp bounds sit inside the
                                            // sheet's 286 to 400 dp range. The color and
                                            // background passed to shadowModifier follow the
                                            // applied state: Green039855 on GreenEBFFEB when this
                                            // card's code equals appliedVoucher, otherwise
                                            // PrimaryColor on WhiteFFFFFF. The clip and padding
                                            // come after shadowModifier in the chain, so the
                                            // content is clipped to 6 dp corners and inset inside
                                            // the card.
                                            Box(
                                                modifier = Modifier
                                                    .widthIn(
                                                        min = 252.dp.scale(
                                                            LocalConfiguration.current.screenWidthDp
                                                        ),
                                                        max = 334.dp.scale(
                                                            LocalConfiguration.current.screenWidthDp
                                                        )
                                                    )
                                                    .wrapContentHeight()
                                                    .shadowModifier(
                                                        color = if(voucher.code == appliedVoucher.value.toNonNullString()) {Green039855} else {
                                                            PrimaryColor
                                                        },
                                                        background = if(voucher.code == appliedVoucher.value.toNonNullString()) {GreenEBFFEB}
                                                        else{WhiteFFFFFF},
                                                        alpha = 1f,
                                                        borderWidth = 1.dp,
                                                        corners = 8f.dp,
                                                        applyLeftAndRightMargin = false,
                                                        leftAndRightMargin = 20.dp,
                                                        height = 116.dp
                                                    )
                                                    .clip(
                                                        RoundedCornerShape(
                                                            6.dp.scale(
                                                                LocalConfiguration.current.screenWidthDp
                                                            )
                                                        )
                                                    )
                                                    .padding(
                                                        start = 10.dp.scale(
                                                            LocalConfiguration.current.screenWidthDp
                                                        ),
                                                        end = 10.dp.scale(
                                                            LocalConfiguration.current.screenWidthDp
                                                        ),
                                                        bottom = 10.dp.scale(
                                                            LocalConfiguration.current.screenWidthDp
                                                        ),
                                                        top = 16.dp.scale(
                                                            LocalConfiguration.current.screenWidthDp
                                                        )
                                                    )
                                            ) {
                                                // The inner Box fills the card so its children are
                                                // layered by alignment rather than laid out in
                                                // sequence. The discount banner and the
                                                // minimum-spend line are pinned to TopCenter, and
                                                // the row with the code, the discount and the
                                                // actions is pinned to BottomCenter.
                                                Box(
                                                    modifier = Modifier.fillMaxSize()
                                                ) {


                                                    // The row splits its width 0.7 to 0.3 by weight: the
                                                    // code and discount column gets the larger share and
                                                    // the action column the smaller. A 16 dp spacer sits
                                                    // between them. Both columns fill the row's height
                                                    // and center their content.
                                                    Row(
                                                        modifier = Modifier
                                                            .fillMaxWidth()
                                                            .background(TransparentColor)
                                                            .wrapContentHeight()
                                                            .align(Alignment.BottomCenter)
                                                    ) {
                                                        Column(
                                                            modifier = Modifier
                                                                .weight(0.7f)
                                                                .fillMaxHeight(),
                                                            horizontalAlignment = Alignment.CenterHorizontally,
                                                            verticalArrangement = Arrangement.Center
                                                        ) {
                                                            // The code is always shown in black, whatever the
                                                            // applied state. Only the discount line below and
                                                            // the card colors change when this voucher is
                                                            // applied.
                                                            StandardTextViewMontserrat(
                                                                text = voucher.code.toNonNullString(),
                                                                modifier = Modifier,
                                                                fontColor = Color.Black,
                                                                fontWeight = FontWeight(700),
                                                                fontSize = (16.0.sp).scale(
                                                                    LocalConfiguration.current.screenWidthDp
                                                                ),
                                                                textAlign = TextAlign.Start,
                                                                fontFamily = InterBoldFont,
                                                                letterSpacing = (0.93).sp,
                                                            )
                                                            Spacer(
                                                                modifier = Modifier.height(
                                                                    10.dp.scale(
                                                                        LocalConfiguration.current.screenWidthDp
                                                                    )
                                                                )
                                                            )
                                                            // When discountType is kPercentage, a percent sign
                                                            // goes after the value. Any other type, including
                                                            // null, gets a pound sign before the value instead.
                                                            // Example: kPercentage with a value of 10 gives 10%
                                                            // Off, while kFixed with 5 gives £5 Off.
                                                            val discountText = if (voucher.discountType == "kPercentage") {
                                                                "${voucher.discountValue.nullAsEmpty()}%"
                                                            } else {
                                                                "£${voucher.discountValue.nullAsEmpty()}"
                                                }
                                                            // This local title hides the title parameter only
                                                            // inside this column. The Know more handler in the
                                                            // right-hand column is outside it, so it still
                                                            // writes the MutableState parameter.
                                                            val title = "$discountText Off"
                                                            // The discount line turns Green039855 when this card
                                                            // is the applied voucher and stays black otherwise.
                                                            // This matches the card's border color.
                                                            StandardTextViewMontserrat(
                                                                text = title,
                                                                modifier = Modifier,
                                                                fontColor  = if(voucher.code == appliedVoucher.value.toNonNullString()) {Green039855} else {
                                                                    Color.Black
                                                                },
                                                                fontWeight = FontWeight(700),
                                                                fontSize = (16.0.sp).scale(
                                                                    LocalConfiguration.current.screenWidthDp
                                                                ),
                                                                textAlign = TextAlign.Start,
                                                                fontFamily = InterBoldFont,
                                                                letterSpacing = (0.93).sp,
                                                            )
                                                        }
                                                        // A fixed 16 dp horizontal gap between the two
                                                        // weighted columns; it is taken from the row's width
                                                        // before the weights are applied.
                                                        Spacer(
                                                            modifier = Modifier.width(
                                                                16.dp.scale(
                                                                    LocalConfiguration.current.screenWidthDp
                                                                )
                                                            )
                                                        )
                                                        // Right column: the Apply or Applied action on top
                                                        // and the Know more link 10 dp below it.
                                                        Column(
                                                            modifier = Modifier
                                                                .weight(0.3f)
                                                                .fillMaxHeight(),
                                                            horizontalAlignment = Alignment.CenterHorizontally,
                                                            verticalArrangement = Arrangement.Center
                                                        ) {
                                                            // The label and color follow the applied state:
                                                            // Applied in Green2FA11F when appliedVoucher equals
                                                            // this card's code, otherwise Apply in PrimaryColor.
                                                            // The whole full-width text is the tap target.
                                                            StandardTextViewMontserrat(
                                                                text = if (appliedVoucher.value.toNonNullString().equals(voucher.code)) "Applied" else "Apply",
                                                                modifier = Modifier
                                                                    .fillMaxWidth()
                                                                    .clickable {
                                                                        // When nothing is applied yet, the tap writes this
                                                                        // code straight into appliedVoucher. No warning is
                                                                        // shown, promoCode is not touched and
                                                                        // showCouponConfirmationDialog is not raised. The
                                                                        // card then switches to its applied colors and the
                                                                        // Applied label on the next recomposition.
                                                                        if (appliedVoucher.value.toNonNullString()
                                                                                .equals("")
                                                                        ) {
                                                                            appliedVoucher.value =
                                                                                voucher.code
                                                                        } else {
                                                                            // A different code is already applied, so a warning
                                                                            // is shown first. Its okCallback sets promoCode to
                                                                            // this card's code, which narrows the list to this
                                                                            // card, and raises showCouponConfirmationDialog for
                                                                            // the caller to handle. Example: with A applied,
                                                                            // pressing Apply on B and confirming sets promoCode
                                                                            // to B while appliedVoucher stays A.
                                                                            if (appliedVoucher.value
                                                                                    .toNonNullString() != voucher.code
                                                                            ) {
                                                                                WarningAlertDialog(
                                                                                    context = context,
                                                                                    title = "Attention",
                                                                                    message = "Only one voucher can be applied at a time",
                                                                                    okCallback = {
                                                                                        promoCode.value =
                                                                                            voucher.code
                                                                                        showCouponConfirmationDialog.value =
                                                                                            true
                                                                                    }
                                                                                )
                                                                            } else {
                                                                                // Tapping Apply on the card that is already applied
                                                                                // opens a warning asking whether to apply it. Its
                                                                                // okCallback copies appliedVoucher into promoCode,
                                                                                // which narrows the list to this card, and raises
                                                                                // the same confirmation flag as the branch above.
                                                                                WarningAlertDialog(
                                                                                    context = context,
                                                                                    title = "May be you removed a coupon",
                                                                                    message = "Do you want to apply this coupon?",
                                                                                    okCallback = {
                                                                                        promoCode.value =
                                                                                            appliedVoucher.value
                                                                                        showCouponConfirmationDialog.value =
                                                                                            true
                                                                                    }
                                                                                )
                                                                            }
                                                                        }
                                                                    },

                                                                fontColor = if (appliedVoucher.value.toNonNullString()
                                                                        .equals(voucher.code)
                                                                ) Green2FA11F else PrimaryColor,
                                                                fontWeight = FontWeight(700),
                                                                fontSize = (16.0.sp).scale(
                                                                    LocalConfiguration.current.screenWidthDp
                                                                ),
                                                                textAlign = TextAlign.Start,
                                                                fontFamily = InterBoldFont,
                                                                letterSpacing = (0.93).sp,
                                                            )
                                                            // A 10 dp vertical gap that lines up the action text
                                                            // with the discount line in the left column, which
                                                            // uses the same spacing.
                                                            Spacer(
                                                                modifier = Modifier.height(
                                                                    10.dp.scale(
                                                                        LocalConfiguration.current.screenWidthDp
                                                                    )
                                                                )
                                                            )
                                                            // Know more is a lighter 15 sp grey link under the
                                                            // action and takes the full column width as its tap
                                                            // target.
                                                            StandardTextViewMontserrat(
                                                                text = "Know more",
                                                                modifier = Modifier
                                                                    .fillMaxWidth()
                                                                    .clickable {
                                                                        // The code, or an empty string when it is null,
                                                                        // becomes the dialog title. Since the dialog at the
                                                                        // top is drawn only with a non-empty title, a
                                                                        // voucher without a code raises showDialog but shows
                                                                        // nothing.
                                                                        title.value = voucher.code
                                                                            ?: ""
                                                                        // The description becomes the dialog body, where it
                                                                        // is capped at three lines.
                                                                        message.value =
                                                                            voucher.description


                                                                        // Raising the flag last is what brings up
                                                                        // KnowMoreVoucherDialog once title and message are
                                                                        // filled.
                                                                        showDialog.value = true


                                                                    },
                                                                fontColor = Color(
                                                                    0xFF656565
                                                                ),
                                                                fontWeight = FontWeight(300),
                                                                fontSize = (15.0.sp).scale(
                                                                    LocalConfiguration.current.screenWidthDp
                                                                ),
                                                                textAlign = TextAlign.Start,
                                                                fontFamily = InterLightFont,
                                                                letterSpacing = (0.78).sp,
                                                            )
                                                        }
                                                    }

                                                    // The top banner shows green text on GreenEBFFEB
                                                    // when this voucher is applied, otherwise white text
                                                    // on PrimaryColor, with only the top corners
                                                    // rounded. A £ sign is added only for kFixed, and
                                                    // discountValue and buyXProductDiscountType are
                                                    // inserted with spaces between them. Example: kFixed
                                                    // with a value of 5 reads Save £ 5 followed by the
                                                    // buyXProductDiscountType text.
                                                    StandardTextViewMontserrat(
                                                        modifier = Modifier

                                                            .fillMaxWidth()

                                                            .align(Alignment.TopCenter),
                                                        text = "Save ${if (voucher.discountType.toString() == "kFixed") "£" else ""} ${voucher.discountValue} ${
                                                    voucher.buyXProductDiscountType.toNonNullString()
                                                }",
                                                        fontColor = if(voucher.code == appliedVoucher.value.toNonNullString()) {
                                                            Green039855
                                                        } else{
                                                            Color.White
                                                                                          },
                                                        fontWeight = FontWeight.Bold,
                                                        textAlign = TextAlign.Center,
                                                        fontSize = (18.04).sp.scale(
                                                            LocalConfiguration.current.screenWidthDp
                                                        ),
                                                        background = if(voucher.code == appliedVoucher.value.toNonNullString()) {
                                                            GreenEBFFEB
                                                        } else{
                                                            PrimaryColor
                                                        },
                                                        corners = RoundedCornerShape(
                                                            topStart = 8f.dp.scale(
                                                                LocalConfiguration.current.screenWidthDp
                                                            ),
                                                            topEnd = 8f.dp.scale(
                                                                LocalConfiguration.current.screenWidthDp
                                                            ),
                                                            bottomStart = 0.dp.scale(
                                                                LocalConfiguration.current.screenWidthDp
                                                            ),
                                                            bottomEnd = 0.dp.scale(
                                                                LocalConfiguration.current.screenWidthDp
                                                            ),
                                                        ),
                                                        lineHeight = (20.sp).scale(
                                                            context.resources.configuration.screenWidthDp
                                                        ),
                                                        alignment = Alignment.CenterHorizontally
                                                    )


                                                    // The minimum-spend line is pinned to the card's top
                                                    // edge and pushed 40 dp down from it, which places
                                                    // it below the top banner. A £ sign is added only
                                                    // when discountType is kFixed. Example: kFixed with
                                                    // a voucherOrderTotalRestriction of 20 reads Spend
                                                    // at least £20 to apply this offer. Its background
                                                    // has zero alpha, so the card's own color shows
                                                    // through.
                                                    StandardTextViewMontserratCustom(
                                                        modifier = Modifier
                                                            .padding(
                                                                top = 40.dp.scale(
                                                                    LocalConfiguration.current.screenWidthDp
                                                                )
                                                            )
                                                            .fillMaxWidth()
                                                            .align(Alignment.TopCenter),
                                                        text = "Spend at least ${if (voucher.discountType.toString() == "kFixed") "£" else ""}${voucher.voucherOrderTotalRestriction} to apply this offer ",
                                                        fontColor = PrimaryColor,
                                                        fontWeight = FontWeight.Bold,
                                                        textAlign = TextAlign.Center,
                                                        fontSize = (9.5).sp.scale(
                                                            context.resources.configuration.screenWidthDp
                                                        ),
                                                        background = Color.White.copy(
                                                            alpha = 0f
                                                        ),
                                                        corners = RoundedCornerShape(
                                                            topStart = 4f.dp.scale(
                                                                LocalConfiguration.current.screenWidthDp
                                                            ),
                                                            topEnd = 4f.dp.scale(
                                                                LocalConfiguration.current.screenWidthDp
                                                            ),
                                                            bottomStart = 0.dp.scale(
                                                                LocalConfiguration.current.screenWidthDp
                                                            ),
                                                            bottomEnd = 0.dp.scale(
                                                                LocalConfiguration.current.screenWidthDp
                                                            ),
                                                        ),
                                                        lineHeight = (11.sp).scale(
                                                            LocalConfiguration.current.screenWidthDp
                                                        ), textDecoration = TextDecoration.None
                                                    )
                                                }

                                            }
                                            // The 30 dp white gap closes each item. It sits inside
                                            // the same lazy item, after the card, so the spacing
                                            // between cards is this gap plus the next item's 16 dp
                                            // spacer.
                                            Spacer(
                                                modifier = Modifier
                                                    .height(30.dp.scale(LocalConfiguration.current.screenWidthDp))
                                                    .background(Color.White)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A 16 dp white gap under whichever of the loader, the empty notice or the
                    // list was drawn. It keeps the content off the card's rounded bottom edge.
                    Spacer(
                        modifier = Modifier
                            .height(16.dp.scale(LocalConfiguration.current.screenWidthDp))
                            .background(Color.White)
                    )
                }
            }
    }
}
