/*
 * Builds initials from a name: the first character of the trimmed name, plus the first character
 * of its second word if there is one.
 */
@file:JvmName("ISUserKt")

package com.instacart.instashopper.v2.model

/**
 * Calculates a user's initials.
 *
 * @return initials of the user
 */
fun getInitials(name: String): String {
    val normalizedName = name.trim().replace(Regex("\\s+"), " ")
    val nameArr = normalizedName.split(" ").take((normalizedName.split(" ").indexOfLast { it.isNotEmpty() } + 1).takeIf { it >= 0 }
            ?: 0)
    var lastInitial: Char = 0.toChar()
    if (nameArr.size > 1 && nameArr[1].isNotEmpty()) {
        lastInitial = nameArr[1][0]
    }
    // Example: "  ann  lee kim" normalizes to "ann lee kim" and gives "al"; a single word gives
    // one letter; an empty or blank name gives "".
    return normalizedName.take(1) + (if (lastInitial == 0.toChar()) "" else lastInitial.toString())
}
