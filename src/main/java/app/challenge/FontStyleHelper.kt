package app.challenge

import android.graphics.Typeface
import android.os.Build
import app.font2.FontSettings
import app.font2.FontWeight
import app.parcel.ChallengeAction
import app.parcel.ChallengeEnd
import app.parcel.ChallengeResult
import app.parcel.ChallengeStart
import app.parcel.Notice
import app.parcel.NoticeHolder
import app.parcel.ParcelHelper
import app.parcel.PlainSender
import app.parcel.Reminder
import app.parcel.ReminderSender
import app.parcel.Sender
import app.parcel.Wrapper
import app.parcel.WrapperKind

fun extractFlag(action: ChallengeAction): Boolean? {
    return when (action) {
        is ChallengeStart -> action.flag
        is ChallengeEnd -> action.flag
        is ChallengeResult -> action.flag
        else -> null
    }
}

/**
 * Returns a [Wrapper] when the reminder is enabled and the sender may show it, otherwise `null`.
 */
fun resolveAuthAction(
    sender: Sender,
    reminder: Reminder?,
    type1: NoticeHolder?,
    type2: Notice?
): Wrapper? {
    if (reminder == null) return null

    val eligible = when (sender) {
        is ReminderSender -> {
            // A ReminderSender is eligible if any one of these holds: it accepts the reminder id,
            // the reminder was dismissed, or either notice passes Eligibility.
            sender.accepts(reminder.id) || reminder.dismissed ||
                (type1?.let(ParcelHelper::noticeOf)?.let(Eligibility::isEligible) ?: false) ||
                (type2 != null && Eligibility.isEligible(type2))
        }
        is PlainSender -> true
    }

    val res = Wrapper(WrapperKind.DEFAULT)
    // A PlainSender is always eligible, but a disabled reminder still yields null.
    if (!eligible || !reminder.enabled) return null

    return res
}

/**
 * Synthesizes bold and/or italic styling on the provided typeface when the font itself
 * does not provide the requested weight or style.
 *
 * @param flags bit 1 allows weight synthesis, bit 2 allows style synthesis
 * @param typeface the base typeface to style
 * @param settings font settings containing the base weight
 * @param requestedWeight the desired font weight
 * @param requestedStyle the desired font style
 * @return a styled [Typeface], or the original value if no styling is needed
 */
fun applyFontStyle(
    flags: Int,
    typeface: Any,
    settings: FontSettings,
    requestedWeight: FontWeight,
    requestedStyle: Int
): Any {
    if (typeface !is Typeface) return typeface

    // Style is synthesized only when bit 2 is set and a nonzero style is requested. Weight is
    // synthesized only when bit 1 is set and the weight rises from below SEMI_BOLD to SEMI_BOLD or
    // above.
    val italic = (flags and 2) != 0 && requestedStyle != 0
    val semiBold = (flags and 1) != 0 &&
        settings.weight != requestedWeight && requestedWeight >= FontWeight.SEMI_BOLD && settings.weight < FontWeight.SEMI_BOLD
    if (!italic && !semiBold) return typeface

    // Only style 1 gives italic. Any other nonzero style passes the check above but still yields
    // an upright face.
    val italicStyle = italic && requestedStyle == 1
    val sdkInt = Build.VERSION.SDK_INT
    // Before API 28, Typeface.create takes only the four style constants, so any synthesized
    // weight becomes plain BOLD.
    if (sdkInt < 28) {  // P
        val value = when {
            italicStyle && semiBold -> Typeface.BOLD_ITALIC
            semiBold -> Typeface.BOLD
            italicStyle -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        return Typeface.create(typeface, value)
    }

    // From API 28 onward, the exact requested weight is passed on rather than being rounded to
    // bold.
    val weight = if (semiBold) requestedWeight else settings.weight
    return Typeface.create(typeface, weight.value, italicStyle)
}
