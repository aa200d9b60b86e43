/*
 * Joins position items into tab-indented title and value lines.
 */
package com.torberix.navi.domain.iOSLogic

data class OBSTrackPositionDescription(
    val items: List<OBSTrackPositionItem>
) {
    fun toAttributedString(itemSeparator: String = ": "): String {
        var result = ""
        for (i in 0..items.size-1) {
            val item = items[i]
            val title = item.title + itemSeparator
            result += "\t" + title + "\t" + item.value
            // A newline goes between items but not after the last; an empty list yields an empty
            // string.
            result = if (i != items.size-1) "$result\n" else result
        }
        return result
    }
}
