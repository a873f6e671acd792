/*
 * Wraps one mutable list of Item entries, so holders can add or remove them.
 */
package com.lanlavel.dpsmart.mvvm.model.firesafe

data class CatalogToItems(
    val items: MutableList<Item>
)
