// Part of the Firebase Realtime Database stand-in (firebase-database, not served): turns objects into the tree's plain values and back.
package com.google.firebase.database

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

internal object DataValues {
    fun toPlain(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Long, is Double -> value
        is Number -> if (value is Float) value.toDouble() else value.toLong()
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.associate { it.key.toString() to toPlain(it.value) }.ifEmpty { null }
        is Iterable<*> -> value.map { toPlain(it) }
        is Array<*> -> value.map { toPlain(it) }
        else -> fields(value.javaClass).associate { it.name to toPlain(it.get(value)) }
    }

    fun convert(value: Any?, type: Type): Any? {
        if (value == null) return null
        if (type is WildcardType) return convert(value, type.upperBounds[0])
        val raw = ((type as? ParameterizedType)?.rawType ?: type) as? Class<*> ?: return value
        fun argument(index: Int): Type = (type as? ParameterizedType)?.actualTypeArguments?.get(index) ?: Any::class.java
        return when {
            raw == Any::class.java -> value
            Collection::class.java.isAssignableFrom(raw) -> items(value).map { convert(it, argument(0)) }
            Map::class.java.isAssignableFrom(raw) ->
                (value as Map<*, *>).entries.associate { it.key.toString() to convert(it.value, argument(1)) }
            raw == String::class.java -> value.toString()
            raw == java.lang.Long::class.java || raw == java.lang.Long.TYPE -> (value as Number).toLong()
            // A long outside the int range is cut short here; Firebase's mapper throws
            // DatabaseException for it.
            raw == Integer::class.java || raw == Integer.TYPE -> (value as Number).toInt()
            raw == java.lang.Double::class.java || raw == java.lang.Double.TYPE -> (value as Number).toDouble()
            raw == java.lang.Float::class.java || raw == java.lang.Float.TYPE -> (value as Number).toFloat()
            raw == java.lang.Boolean::class.java || raw == java.lang.Boolean.TYPE -> value as Boolean
            // A name with no matching constant throws NoSuchElementException here; Firebase's
            // mapper throws DatabaseException.
            raw.isEnum -> raw.enumConstants.first { (it as Enum<*>).name == value.toString() }
            raw.isInstance(value) && value !is Map<*, *> -> value
            value is Map<*, *> -> {
                val constructor = raw.getDeclaredConstructor().apply { isAccessible = true }
                constructor.newInstance().also { instance ->
                    fields(raw).filter { value.containsKey(it.name) }
                        .forEach { it.set(instance, convert(value[it.name], it.genericType)) }
                }
            }
            else -> throw DatabaseException("Can't convert ${value.javaClass.name} to ${raw.name}")
        }
    }

    private fun items(value: Any): List<Any?> = when (value) {
        is List<*> -> value
        is Map<*, *> -> value.entries.sortedBy { it.key.toString().toIntOrNull() ?: Int.MAX_VALUE }.map { it.value }
        else -> listOf(value)
    }

    /**
     * Takes every non-static, non-transient field, private ones too, and reads no getters or
     * annotations; Firebase's mapper goes by public getters, setters and fields.
     */
    private fun fields(type: Class<*>): List<Field> =
        generateSequence(type) { it.superclass }.takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
            .onEach { it.isAccessible = true }
            .toList()
}
