/*
 * Holds one description with its Type. Only answer is mutable, and it stays null until assigned.
 */
package com.lanlavel.dpsmart.mvvm.model.firesafe

data class FsDescription(
    val createDate: String,
    val description: String,
    val id: String,
    val isNewRecord: Boolean,
    val remarks: String,
    val tenantId: String,
    val updateDate: String,
    val type: Type,
    var answer: Answer? = null
)
