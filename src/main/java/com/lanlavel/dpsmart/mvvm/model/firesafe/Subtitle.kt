/*
 * Holds one record as an immutable data class whose generated equals, hashCode and copy cover
 * every constructor field, including the nested CreateBy.
 */
package com.lanlavel.dpsmart.mvvm.model.firesafe

import com.lanlavel.dpsmart.mvvm.model.base.CreateBy

/**
 * All twenty fields are non-null and have no defaults, so every value must be supplied at
 * construction.
 */
data class Subtitle(
    val catalogType: String,
    val createBy: CreateBy,
    val createDate: String,
    val cycle: String,
    val descriptionId: String,
    val id: String,
    val inspectionDepartmentIds: String,
    val inspectionDepartmentLabels: String,
    val isNewRecord: Boolean,
    val name: String,
    val parentId: String,
    val parentIds: String,
    val remarks: String,
    val responsibleDepartmentIds: String,
    val responsibleDepartmentLabels: String,
    val sort: Int,
    val tenantId: String,
    val type: String,
    val updateDate: String,
    val weight: Int
)
