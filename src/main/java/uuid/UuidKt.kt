/*
 * Thin top-level wrappers that forward to other functions for byte access, random creation,
 * serialization and hex parsing.
 */
package uuid

internal fun Long.putLong(dst: ByteArray, dstOffset: Int, startIndex: Int, endIndex: Int) {
    writeBytesTo(dst, dstOffset, startIndex, endIndex)
}

internal fun ByteArray.getLong(index: Int): Long = readLongAt(index)

fun randomUuid(): Uuid {
    val randomBytes = ByteArray(16)
    RandomHolder.random.nextBytes(randomBytes)
    return uuidFromRandomBytes(randomBytes)
}

/**
 * Returned as Any; deserializing the holder yields a Uuid again through its readResolve.
 */
fun serializedUuid(uuid: Uuid): Any = SerializedUuid(uuid.mostSignificantBits, uuid.leastSignificantBits)

fun fromHexString(hexString: String): Uuid = parseHexUuid(hexString)

fun fromHexDashString(hexDashString: String): Uuid = parseHexDashUuid(hexDashString)
