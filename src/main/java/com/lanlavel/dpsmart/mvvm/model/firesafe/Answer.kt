/*
 * Answer record whose remarks, flags, URLs and blanks all default to null.
 */
package com.lanlavel.dpsmart.mvvm.model.firesafe

data class Answer(
    var remarks: String? = null,
    var isCheck: Boolean? = null,
    var urls: List<String>? = null,
    var solve: Boolean? = null,
    var blanks:ArrayList<String>? = null
)
