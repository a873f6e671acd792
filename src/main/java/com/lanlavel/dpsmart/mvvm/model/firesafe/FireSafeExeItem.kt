/*
 * Immutable value holder that groups a description, a list of log entries and a subtitle.
 */
package com.lanlavel.dpsmart.mvvm.model.firesafe

data class FireSafeExeItem(
    val fsDescription: FsDescription,
    val logList: List<Log>,
    val subtitle: Subtitle
)
