/*
 * Holds one fire-safety plan record as immutable values. The creator, office and user are nested
 * objects from the base model package, and the rest are plain strings and a flag.
 */
package com.lanlavel.dpsmart.mvvm.model.firesafe

import com.lanlavel.dpsmart.mvvm.model.base.CreateBy
import com.lanlavel.dpsmart.mvvm.model.base.Office
import com.lanlavel.dpsmart.mvvm.model.base.User

/**
 * All properties are non-null. Dates, times and the cycle are kept as unparsed strings, so callers
 * must do any parsing, ordering or comparing themselves.
 */
data class FireSafePlanBean(
    val beginDate: String,
    val catalogIds: String,
    val createBy: CreateBy,
    val createDate: String,
    val cycle: String,
    val endDate: String,
    val executionDate: String,
    val executionEndTime: String,
    val executionStartTime: String,
    val id: String,
    val isNewRecord: Boolean,
    val name: String,
    val office: Office,
    val remarks: String,
    val tenantId: String,
    val updateDate: String,
    val user: User
)
