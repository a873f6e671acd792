/*
 * A minimal immutable plan entry holding only an id, a name and a new-record flag.
 */
package com.lanlavel.dpsmart.mvvm.model.firesafe

data class FireSafetyPlan(
    val id: String,
    val isNewRecord: Boolean,
    val name: String
)
