package com.alvarix.model.state

import com.alvarix.model.FileModel

/**
 * The text and pictures of an order-issue report while it is written. The view model updates them
 * as feedback and selectedMedia.
 */
class OrderHelpInputState(
    val feedBack: String = "",
    val listOfImages: List<FileModel> = emptyList(),
) {
    fun copy(
        feedback: String = feedBack,
        selectedMedia: List<FileModel> = listOfImages,
    ): OrderHelpInputState = OrderHelpInputState(feedback, selectedMedia)
}
