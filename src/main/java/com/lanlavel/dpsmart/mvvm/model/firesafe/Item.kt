/*
 * Holds a cycle string and a mutable list of inspection department entries.
 */
package com.lanlavel.dpsmart.mvvm.model.firesafe

data class Item(
    val cycle: String,
    val inspectionDepartment: MutableList<InspectionDepartment>
)
