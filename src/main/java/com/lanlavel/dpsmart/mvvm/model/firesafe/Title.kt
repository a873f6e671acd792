/*
 * Immutable record with mostly string fields, including dates kept as plain text, plus an integer
 * sort value and a new-record flag.
 */
package com.lanlavel.dpsmart.mvvm.model.firesafe

import com.lanlavel.dpsmart.mvvm.model.base.CreateBy

/**
 * Every parameter is non-null and has no default, so each one must be supplied.
 */
data class Title(
    val catalogType: String,
    val createBy: CreateBy,
    val createDate: String,
    val cycle: String,
    val id: String,
    val isNewRecord: Boolean,
    val name: String,
    val parentId: String,
    val parentIds: String,
    val remarks: String,
    val sort: Int,
    val tenantId: String,
    val type: String,
    val updateDate: String
)
