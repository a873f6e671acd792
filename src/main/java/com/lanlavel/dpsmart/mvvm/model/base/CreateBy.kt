/*
 * Immutable data holder; generated equals and hashCode compare all five properties.
 */
package com.lanlavel.dpsmart.mvvm.model.base

data class CreateBy(
    val admin: Boolean,
    val id: String,
    val isNewRecord: Boolean,
    val loginFlag: String,
    val roleNames: String
)
