/*
 * Immutable data class that pairs an id and a label with a new-record flag.
 */
package com.lanlavel.dpsmart.mvvm.model.firesafe

data class Type(
    val id: String,
    val isNewRecord: Boolean,
    val label: String

)
