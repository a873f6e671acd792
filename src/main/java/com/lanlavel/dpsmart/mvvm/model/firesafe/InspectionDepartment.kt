/*
 * Pairs a catalog id with inspection department ids kept in one string.
 */
package com.lanlavel.dpsmart.mvvm.model.firesafe

data class InspectionDepartment(
    val catalogId: String,
    val inspectionDepartmentIds: String
)
