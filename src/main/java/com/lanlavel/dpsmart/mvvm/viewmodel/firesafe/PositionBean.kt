/*
 * An immutable holder for three integers: a title, a subtitle and a position.
 */
package com.lanlavel.dpsmart.mvvm.viewmodel.firesafe

class PositionBean(
    val title: Int,
    val subTitle: Int,
    val positon: Int
) {}
