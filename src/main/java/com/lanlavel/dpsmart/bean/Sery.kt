package com.lanlavel.dpsmart.bean

/**
 * One chart series: its integer data points, label, name and type.
 */
data class Sery(
    val data: List<Int>,
    val label: Label,
    val name: String,
    val type: String
)
