/*
 * Holds one inspection record as a read-only value: dates and times as strings, counts as integers
 * and the score as a double. Every property is non-null.
 */
package com.lanlavel.dpsmart.bean.inspection

/**
 * As a data class, equals, hashCode, toString and copy() take in all of the properties below.
 */
data class InspectionLog(
    val actBeginDate: String,
    val actEndDate: String,
    val beginDate: String,
    val createDate: String,
    val endDate: String,
    val expiredDate: String,
    val finishTime: String,
    val handleFlag: String,
    val id: String,
    val isNewRecord: Boolean,
    val itemCount: Int,
    val noStandardNum: Int,
    val orderly: String,
    val patrolPlanId: String,
    val patrolPlanName: String,
    val score: Double,
    val standardNum: Int,
    val status: String,
    val storeId: String,
    val storeName: String,
    val tenantId: String,
    val updateDate: String,
    val userId: String,
    val userName: String
)
