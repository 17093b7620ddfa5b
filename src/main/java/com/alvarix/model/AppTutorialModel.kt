/*
 * Holds one tutorial page: an image resource id, title and subtitle.
 */
package com.alvarix.model

data class AppTutorialModel(
    var imageId: Int,
    var title: String = "",
    var subTitle: String = ""
)
