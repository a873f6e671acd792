/*
 * Immutable data holder like CreateBy plus a name; equality compares all six properties.
 */
package com.lanlavel.dpsmart.mvvm.model.base

data class User(
    val admin: Boolean,
    val id: String,
    val isNewRecord: Boolean,
    val loginFlag: String,
    val name: String,
    val roleNames: String
)
