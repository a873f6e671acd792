/*
 * Immutable nine-property data holder; generated equals compares every field, including parentId
 * and sort.
 */
package com.lanlavel.dpsmart.mvvm.model.base

 data class Office(
    val id: String,
    val isNewRecord: Boolean,
    val leaf: Boolean,
    val name: String,
    val parentId: String,
    val sort: Int,
    val store: Boolean,
    val x: Int,
    val y: Int
)
