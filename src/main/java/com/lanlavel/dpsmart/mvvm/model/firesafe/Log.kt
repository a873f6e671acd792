/*
 * Immutable record except for answer, which starts null and can be set later; data-class equality
 * and hashing include answer.
 */
package com.lanlavel.dpsmart.mvvm.model.firesafe

import com.lanlavel.dpsmart.mvvm.model.base.Office

data class Log(
    val curDate: String,
    val fireSafetyPlan: FireSafetyPlan,
    val id: String,
    val isNewRecord: Boolean,
    val office: Office,
    val parentId: String,
    val patrolEventCatalog: PatrolEventCatalog,
    val weight: Int,
    var answer: Answer? = null
)
