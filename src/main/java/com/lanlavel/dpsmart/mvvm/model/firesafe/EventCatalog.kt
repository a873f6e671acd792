package com.lanlavel.dpsmart.mvvm.model.firesafe

/**
 * 检查类目
 */

data class EventCatalog(
    val id: String,
    val name: String,
    val parentId: String,
    val subItems: Int,
    val totalNumber: Int,
    val cycle: String,
    val inspectionDepartmentIds: String,
    val type: String,
    var selects: Int = 0,
    var isChecked: Boolean=false,
    var children: List<EventCatalog>,
    var parent: EventCatalog?
)
