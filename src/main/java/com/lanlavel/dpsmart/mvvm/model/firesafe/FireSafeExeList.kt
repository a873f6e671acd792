/*
 * Pairs a read-only list of FireSafeExeItem entries with one Title.
 */
package com.lanlavel.dpsmart.mvvm.model.firesafe

data class FireSafeExeList(
    val list: List<FireSafeExeItem>,
    val title: Title
)
