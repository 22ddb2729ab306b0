package com.pelveno.core.util

import com.google.gson.Gson

/** Turns request models into the JSON bodies the backend takes. */
object JsonSerializer {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun serialize(value: Any?): String = toJson(value)
}
