package com.lanlavel.dpsmart.bean

/**
 * Holds the display string for a series label.
 */
data class Label(
    val show: String
)
