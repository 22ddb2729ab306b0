package com.pelveno.core.util

/** Value checks shared by the SDK's model sanitizers. */
object i_2 {
    /** True when every value given is null (an empty array included). */
    @JvmStatic
    fun a(values: Array<out Any?>): Boolean = values.all { it == null }
}
