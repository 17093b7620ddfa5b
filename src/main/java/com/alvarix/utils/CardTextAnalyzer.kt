/*
 * Runs ML Kit Latin text recognition on CameraX frames, at most one frame per second, and pulls a
 * payment card number, an expiry date and a cardholder name out of the recognized text. The
 * analyzer keeps each value it finds in fields across frames, so a card can be read over several
 * frames, and after each recognition attempt it passes the values collected so far, plus a
 * progress message, to the callback. The card number is accepted only if it passes a Luhn check.
 * The expiry date is chosen from scored candidates, and only dates that are not yet past count.
 * Every frame is closed on every path: when skipped, when it has no image, or when recognition
 * completes.
 */
package com.alvarix.utils

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.alvarix.ui.wallet.ScannedCardInfo
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.Calendar

/**
 * The callback runs once for each frame that reaches recognition, on success or failure. A stored
 * value is replaced only by a later non-empty result and is never cleared, so a value read once
 * stays reported for the life of the instance.
 */
class CardTextAnalyzer(
    private val onCardDetected: (ScannedCardInfo, String) -> Unit
) : ImageAnalysis.Analyzer {

    private val textRecognizer = TextRecognition.getClient(
        TextRecognizerOptions.DEFAULT_OPTIONS
    )

    /**
     * This holds the start time of the last accepted frame. A frame arriving 500 ms after it is
     * closed unprocessed, because 500 < 1000.
     */
    private var lastAnalysisTime = 0L
    private val analysisIntervalMs = 1000L

    /**
     * An empty string means the value has not been found yet. The status message and the callback
     * branch both test for emptiness.
     */
    private var detectedCardNumber = ""
    private var detectedCardHolder = ""
    private var detectedExpiry = ""

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastAnalysisTime < analysisIntervalMs) {
            imageProxy.close()
            return
        }
        // The timestamp is set before recognition finishes, so the interval counts from when a
        // frame was accepted, not from when it completed.
        lastAnalysisTime = currentTime

        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val rotation = imageProxy.imageInfo.rotationDegrees
            val inputImage = InputImage.fromMediaImage(mediaImage, rotation)

            // Recognition is asynchronous. The frame is closed in the completion listener so it
            // stays open while ML Kit reads it; CameraX needs it closed before it can deliver
            // further frames.
            textRecognizer.process(inputImage)
                .addOnSuccessListener { visionText ->
                    val text = visionText.text

                    // Log raw text with digits masked
                    android.util.Log.d("CardScanner", "=== RAW TEXT ===")
                    // Every digit is masked, so the card number and dates never reach the log in
                    // clear.
                    android.util.Log.d("CardScanner", text.replace(Regex("\\d"), "*"))
                    android.util.Log.d("CardScanner", "================")

                    // Extract card number
                    val cardNumber = extractCardNumber(text)
                    if (cardNumber.isNotEmpty()) {
                        detectedCardNumber = cardNumber
                        android.util.Log.d("CardScanner", "Card Number Found: ****${cardNumber.takeLast(4)}")
                    }

                    // Extract expiry date
                    val expiry = extractExpiryDate(text)
                    if (expiry.isNotEmpty()) {
                        detectedExpiry = expiry
                        android.util.Log.d("CardScanner", "Expiry Date Found: $expiry")
                    } else {
                        android.util.Log.d("CardScanner", "No expiry date detected")
                    }

                    // Extract cardholder name
                    val cardHolder = extractCardHolderName(text)
                    if (cardHolder.isNotEmpty()) {
                        detectedCardHolder = cardHolder
                        android.util.Log.d("CardScanner", "Cardholder Name Found: $cardHolder")
                    }

                    // Status message for the current scan progress
                    val statusMessage = when {
                        // The checks run in order: number first, then expiry, then name. The
                        // message reflects the first missing field even when a later field is
                        // already known.
                        detectedCardNumber.isEmpty() -> "Scanning card number..."
                        detectedExpiry.isEmpty() -> "Card found! Scanning expiry..."
                        detectedCardHolder.isEmpty() -> "Almost done! Scanning name..."
                        else -> "Card scanned successfully!"
                    }

                    // The callback receives the accumulated values, not just this frame's. The
                    // name or expiry may still be empty here.
                    if (detectedCardNumber.isNotEmpty()) {
                        onCardDetected(
                            ScannedCardInfo(
                                cardNumber = detectedCardNumber,
                                cardHolderName = detectedCardHolder,
                                expiryDate = detectedExpiry
                            ),
                            statusMessage
                        )
                    } else {
                        onCardDetected(ScannedCardInfo(), statusMessage)
                    }
                }
                .addOnFailureListener {
                    // A recognition failure reports an empty result but leaves the stored fields
                    // unchanged, so they reappear on the next successful frame.
                    onCardDetected(
                        ScannedCardInfo(),
                        "Scanning... Keep card steady"
                    )
                }
                .addOnCompleteListener {
                    imageProxy.close()
                }
        } else {
            imageProxy.close()
        }
    }

    /**
     * Returns the first line with no digits and no card keyword that has 2 to 4 words made only of
     * letters or periods. Each word is title-cased, so "ABC D. EFG" becomes "Abc D. Efg".
     * Single-word lines are skipped.
     */
    private fun extractCardHolderName(text: String): String {
        // Skip lines with numbers, common card text, or invalid formatting
        val lines = text.split("\n").map { it.trim() }

        // The first qualifying line wins, so its order in the recognized text decides the result.
        for (line in lines) {
            // Skip if contains any digits
            if (line.any { it.isDigit() }) continue

            // Skip common card text
            if (line.contains("VALID", ignoreCase = true) ||
                line.contains("THRU", ignoreCase = true) ||
                line.contains("DEBIT", ignoreCase = true) ||
                line.contains("CREDIT", ignoreCase = true) ||
                line.contains("BANK", ignoreCase = true)) continue

            // Must be 3+ characters
            if (line.length < 3) continue

            // Split into words
            val words = line.split("\\s+".toRegex())

            // Must have 2-4 words (first name, last name, maybe middle name)
            if (words.size !in 2..4) continue

            // ALL words must be letters only (periods are also allowed)
            val allWordsValid = words.all { word ->
                word.all { it.isLetter() || it == '.' }
            }

            if (allWordsValid) {
                // Format as: First Last or First Middle Last
                return words.joinToString(" ") { word ->
                    word.lowercase().replaceFirstChar {
                        it.uppercase()
                    }
                }
            }
        }

        return ""
    }

    /**
     * The first pass removes all whitespace, including newlines, and tries each 13–16 digit run in
     * turn. Matching is greedy and non-overlapping, so in a 19-digit run only the first 16 digits
     * are tested. The remaining 3 are too short to match.
     */
    private fun extractCardNumber(text: String): String {
        // Remove all whitespace
        val cleaned = text.replace("\\s+".toRegex(), "")

        // Look for 13-16 digit sequences
        val pattern = "\\d{13,16}".toRegex()
        val matches = pattern.findAll(cleaned)

        for (match in matches) {
            val number = match.value
            // Validate using Luhn algorithm
            if (isValidCardNumber(number)) {
                return number
            }
        }

        // Also try to match with spaces (1234 5678 9012 3456)
        val spacedPattern = "(\\d{4}\\s*\\d{4}\\s*\\d{4}\\s*\\d{4})|(\\d{4}\\s*\\d{6}\\s*\\d{5})".toRegex()
        // The second pass works on the original text, where the spaces still separate groups. It
        // accepts 4-4-4-4 or 4-6-5 grouping, and only the first such match is checked.
        val spacedMatch = spacedPattern.find(text)
        if (spacedMatch != null) {
            val number = spacedMatch.value.replace("\\s+".toRegex(), "")
            if (isValidCardNumber(number)) {
                return number
            }
        }

        return ""
    }

    /**
     * Each pattern adds MMYY candidates, with no separator, scored 70 to 100. The highest score
     * wins. The sort is stable, so ties keep the earliest-added candidate. For example, "07/2029"
     * yields "0729" with score 100. An empty string means no candidate was found.
     */
    private fun extractExpiryDate(text: String): String {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100
        // Calendar.MONTH is zero-based, hence the +1. The year is reduced to two digits, so 2025
        // becomes 25.
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1

        // Collapse whitespace runs into single spaces
        val cleanedText = text.replace("\\s+".toRegex(), " ").trim()

        // Candidate dates with their confidence scores
        val candidates = mutableListOf<Pair<String, Int>>()

        // MM/YY or MM/YYYY formats (score 100, highest confidence)
        val slashDatePattern = "\\b(0[1-9]|1[0-2])[/](\\d{2}(?:\\d{2})?)\\b".toRegex()
        // The word boundaries stop the month or year from being taken out of a longer digit run.
        val slashMatches = slashDatePattern.findAll(cleanedText)

        for (match in slashMatches) {
            val month = match.groupValues[1]
            var year = match.groupValues[2]

            // Handle MM/YYYY format
            if (year.length == 4) {
                // A four-digit year keeps only its last two digits: "2029" becomes "29".
                year = year.substring(2)
            }

            if (isValidFutureDate(month.toInt(), year.toInt(), currentMonth, currentYear)) {
                candidates.add(Pair("${month}${year}", 100))
            }
        }

        // MM-YY or MM-YYYY formats (score 95)
        val dashDatePattern = "\\b(0[1-9]|1[0-2])[-](\\d{2}(?:\\d{2})?)\\b".toRegex()
        val dashMatches = dashDatePattern.findAll(cleanedText)

        for (match in dashMatches) {
            val month = match.groupValues[1]
            var year = match.groupValues[2]

            if (year.length == 4) {
                year = year.substring(2)
            }

            if (isValidFutureDate(month.toInt(), year.toInt(), currentMonth, currentYear)) {
                candidates.add(Pair("${month}${year}", 95))
            }
        }

        // Dates near specific keywords (score 90)
        val keywordPattern = "(?:VALID|THRU|EXPIRES|EXPIRY|EXP|GOOD)[\\s:]*?(0[1-9]|1[0-2])[/\\s-]?(\\d{2})".toRegex(RegexOption.IGNORE_CASE)
        // This runs on the raw text, ignoring case. The lazy gap and the optional separator let
        // "EXP: 0529", "THRU 05/29" and "GOOD 05 29" all match.
        val keywordMatches = keywordPattern.findAll(text)

        for (match in keywordMatches) {
            val month = match.groupValues[1]
            val year = match.groupValues[2]

            if (isValidFutureDate(month.toInt(), year.toInt(), currentMonth, currentYear)) {
                candidates.add(Pair("${month}${year}", 90))
            }
        }

        // Patterns like "0127" (MMYY compressed, score 70)
        val compressedPattern = "\\b(0[1-9]|1[0-2])(2[0-9]|3[0-9])\\b".toRegex()
        val compressedMatches = compressedPattern.findAll(cleanedText)

        for (match in compressedMatches) {
            val month = match.groupValues[1]
            val year = match.groupValues[2]

            // Validate it's a reasonable year (24-39)
            val yearInt = year.toInt()
            // This pattern only allows years 20–39, and the extra range check narrows that to
            // 24–39 before the future-date test.
            if (yearInt in 24..39 && isValidFutureDate(month.toInt(), year.toInt(), currentMonth, currentYear)) {
                // Make sure it's not part of a longer number sequence
                val matchStart = match.range.first
                val matchEnd = match.range.last
                // The window spans up to 10 characters before the match and up to 9 after it.
                // Inside "4111 1111 1111 1111" it holds well over 10 digits, so "1111" there is
                // rejected.
                val contextWindow = cleanedText.substring(
                    Math.max(0, matchStart - 10),
                    Math.min(cleanedText.length, matchEnd + 10)
                )

                // Avoid matching dates that are part of card numbers
                val digitCount = contextWindow.count { it.isDigit() }
                if (digitCount < 10) { // Card numbers have more consecutive digits
                    candidates.add(Pair("${month}${year}", 70))
                }
            }
        }

        // Month/year with space between them (score 85)
        val spacedPattern = "\\b(0[1-9]|1[0-2])\\s+(2[0-9]|3[0-9])\\b".toRegex()
        // Matches a month and year separated only by whitespace, for example "05 29". Newlines
        // were already collapsed to spaces, so the two parts may come from adjacent lines.
        val spacedMatches = spacedPattern.findAll(cleanedText)

        for (match in spacedMatches) {
            val month = match.groupValues[1]
            val year = match.groupValues[2]

            if (isValidFutureDate(month.toInt(), year.toInt(), currentMonth, currentYear)) {
                candidates.add(Pair("${month}${year}", 85))
            }
        }

        // Look in each line that mentions an expiry keyword (score 80)
        val lines = text.split("\n")
        // Only lines containing VALID, THRU or EXP are scanned; EXP also catches EXPIRES and
        // EXPIRY. Every pair of neighbouring standalone two-digit tokens is tried as month then
        // year, so "VALID THRU 05 29" gives "0529".
        for (line in lines) {
            if (line.contains("VALID", ignoreCase = true) ||
                line.contains("THRU", ignoreCase = true) ||
                line.contains("EXP", ignoreCase = true)) {
                // Try adjacent MM and YY values in this line
                val simplePattern = "\\b(\\d{2})\\b".toRegex()
                val simpleMatches = simplePattern.findAll(line)
                val matchList = simpleMatches.toList()

                if (matchList.size >= 2) {
                    for (index in 0 until matchList.size - 1) {
                        val month = matchList[index].value
                        val year = matchList[index + 1].value

                        // This range check runs before the parsed values reach isValidFutureDate,
                        // which applies its own month and year limits.
                        if (month.toInt() in 1..12 && year.toInt() in 20..39) {
                            if (isValidFutureDate(month.toInt(), year.toInt(), currentMonth, currentYear)) {
                                candidates.add(Pair("${month}${year}", 80))
                            }
                        }
                    }
                }
            }
        }

        // Pick the candidate with the highest score
        return candidates.sortedByDescending { it.second }.firstOrNull()?.first ?: ""
    }

    /**
     * Works on two-digit years, without centuries. With current values of month 6 and year 25:
     * 05/25 is rejected, 06/25 is accepted (the current month still counts), and 01/26 is
     * accepted. Any year below 20 is rejected.
     */
    private fun isValidFutureDate(month: Int, year: Int, currentMonth: Int, currentYear: Int): Boolean {
        // Month must be 1-12 and year 20-99
        if (month !in 1..12 || year !in 20..99) return false

        if (year > currentYear) return true
        if (year == currentYear && month >= currentMonth) return true

        return false
    }

    private fun isValidCardNumber(number: String): Boolean {
        // The length check makes the method reject anything outside 13–16 digits even when a
        // caller passes a longer string.
        if (number.length !in 13..16) return false

        // Luhn algorithm validation
        var sum = 0
        var alternate = false

        // Walks the digits from the right and doubles every second one; a product above 9 is
        // replaced by the sum of its digits. For "4111111111111111", the undoubled ones give 8,
        // the seven doubled ones give 14, and the leading 4 doubled gives 8. The total is 30, so
        // the number is valid.
        for (i in number.length - 1 downTo 0) {
            var digit = number[i].toString().toInt()

            if (alternate) {
                digit *= 2
                if (digit > 9) {
                    digit = digit % 10 + digit / 10
                }
            }

            sum += digit
            alternate = !alternate
        }

        return sum % 10 == 0
    }
}
