/*
 * Two kinds of list entry, each with a fixed integer id.
 */
package com.jalretra.radiokorea.enumz

enum class ItemType (val id : Int) {
    Ads(0) , Item(1)
}
