/*
 * Catalog entry with a name, a parent id and an integer sort value.
 */
package com.lanlavel.dpsmart.mvvm.model.firesafe

data class PatrolEventCatalog(
    val id: String,
    val isNewRecord: Boolean,
    val name: String,
    val parentId: String,
    val sort: Int
)
