/*
 * Immutable plan record: cycle and execution time as strings, plus store and user ids and names.
 */
package com.lanlavel.dpsmart.mvvm.model.firesafe

data class PlanByDay(
    val cycle: String,
    val executionTime: String,
    val id: String,
    val isNewRecord: Boolean,
    val name: String,
    val storeId: String,
    val storeName: String,
    val userId: String,
    val userName: String
)
