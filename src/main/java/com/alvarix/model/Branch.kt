/*
 * Holds a branch record as three strings, compared and copied by value.
 */
package com.alvarix.model

data class Branch(
    val id: String,
    val branch: String,
    val name: String,
    )
