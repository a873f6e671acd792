package com.lanlavel.dpsmart.bean

/**
 * Trend chart data that pairs the series list with the x-axis labels.
 */
data class TrendBean(
    val series: List<Sery>,
    val x: List<String>
)
