package util

/** True when the flag is off (used as "not recycled"). */
fun Boolean.ifInvis(): Boolean = !this
