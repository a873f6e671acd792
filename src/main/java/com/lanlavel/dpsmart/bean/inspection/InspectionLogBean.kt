/*
 * Carries schedule, route, store and user values as mutable properties that start null, apart from
 * two with defaults. A plain class compares by identity, not by field values.
 */
package com.lanlavel.dpsmart.bean.inspection

class InspectionLogBean {
    var beginDate: String? = null
    var createDate: String? = null
    var cycle: String? = null
    var endDate: String? = null
    var executionDate: String? = null
    var executionEndTime: String? = null
    var executionStartTime: String? = null
    var expired: String? = null
    var expiredType: String? = null
    var id: String? = null
    /**
     * This flag is non-null and reads false until something sets it.
     */
    var isIsNewRecord: Boolean = false
    var name: String? = null
    var routeId: String? = null
    var routeName: String? = null
    var storeId: String? = null
    var storeName: String? = null
    var tenantId: String? = null
    var updateDate: String? = null
    var userId: String? = null
    var userName: String? = null
    /**
     * Unlike the String handleFlag in InspectionLog, this one is an Int. It is nullable, but
     * starts at 0 rather than null.
     */
    var handleFlag: Int? = 0
}
