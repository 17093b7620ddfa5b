/*
 * Loads a Lottie animation from a raw resource into a result that composables can observe, and
 * finds the text direction at a caret offset. rememberLottieComposition keeps a result per spec,
 * and its LaunchedEffect awaits loadComposition. loadComposition builds the task through
 * preloadJsonAsync with the same sentinel cache key and suspends until the task's success or
 * failure listener fires. It then loads images and fonts on the IO dispatcher when the composition
 * has any. The effect completes the remembered result with the composition or with the exception.
 */
package app.payment.ui2

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection

import app.payment.ui2.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.compose.LottieCompositionResultImpl
import com.airbnb.lottie.compose.LottieCompositionSpec

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

private suspend fun loadComposition(
    context: Context,
    spec: LottieCompositionSpec.RawRes,
    key: String?,
    hapticClickFeedback2: String?,
    hapticLongPress2: String?,
    cacheKey: String?,
): LottieComposition {
    val task = preloadJsonAsync(context, spec, cacheKey)
    val composition =
        suspendCancellableCoroutine<LottieComposition> { continuation ->
            task.addListener { continuation.resume(it) }
            task.addFailureListener { continuation.resumeWithException(it) }
        }
    // Images and fonts are each loaded only when the composition declares some, so an animation
    // with neither never switches dispatcher.
    if (composition.images.isNotEmpty()) {
        withContext(Dispatchers.IO) {
            loadImages(composition, context, key)
        }
    }
    if (composition.fonts.isNotEmpty()) {
        withContext(Dispatchers.IO) {
            loadFonts(composition, context, hapticClickFeedback2, hapticLongPress2)
        }
    }
    return composition
}

internal fun TextLayoutResult.getTextDirectionForOffset(offset: Int): ResolvedTextDirection {
    // Offsets at a line boundary use the paragraph direction, others the bidi run direction.
    if (layoutInput.text.text.length != 0) {
        val line = multiParagraph.getLineForOffset(offset)
        // The bidi run direction is used when either neighbouring offset shares the offset's line.
        // For "abc" on one line at offset 3, offset 2 is on the same line, so the bidi run
        // direction is used. Paragraph direction is used only when neither neighbour shares the
        // line.
        if ((offset != 0 && line == multiParagraph.getLineForOffset(offset - 1)) ||
            (offset != layoutInput.text.text.length && line == multiParagraph.getLineForOffset(offset + 1))
        ) {
            return getBidiRunDirection(offset)
        }
    }
    return getParagraphDirection(offset)
}

private fun preloadJsonAsync(
    context: Context,
    spec: LottieCompositionSpec.RawRes,
    key: String?,
): LottieTask<LottieComposition> {
    val task: LottieTask<LottieComposition> =
        if (key == "__LottieInternalDefaultCacheKey__") {
            LottieCompositionFactory.fromRawRes(context, spec.resId)
        } else {
            LottieCompositionFactory.fromRawRes(context, spec.resId, key)
        }

    return task
}

@Composable
internal fun rememberLottieComposition(spec: LottieCompositionSpec.RawRes): LottieCompositionResultImpl {
    // This callback always returns false, so a failed load is never retried.
    val onRetry: suspend (failCount: Int, previousException: Throwable) -> Boolean = { _, _ -> false }
    val context = LocalContext.current
    // Keyed on spec, so a new spec gets a fresh, not yet completed result.
    val compResult = remember(spec) { mutableStateOf(LottieCompositionResultImpl()) }
    // Starts loading right away, before the effect runs.
    val task =
        remember(spec, "__LottieInternalDefaultCacheKey__") {
            preloadJsonAsync(context, spec, "__LottieInternalDefaultCacheKey__")
        }
    LaunchedEffect(spec, "__LottieInternalDefaultCacheKey__") {
        try {
            // The image key and both font names are passed as null.
            compResult.value.complete(
                loadComposition(context, spec, null, null, null, "__LottieInternalDefaultCacheKey__"),
            )
        } catch (e: Throwable) {
            // The failure is passed with failCount 1, and because onRetry returns false, the
            // result is completed exceptionally.
            if (!onRetry(1, e)) {
                compResult.value.completeExceptionally(e)
            }
        }
    }
    // Returns the remembered result object, whose completion the caller observes.
    return compResult.value
}
