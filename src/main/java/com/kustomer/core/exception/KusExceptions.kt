/*
 * Error types the SDK raises. They all extend one open base that is itself an Exception, so
 * callers can catch them together. Only the base constructor takes a cause.
 */
package com.kustomer.core.exception

open class KusApplicationException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

class KusNotInitializedException(message: String? = null) : KusApplicationException(message)

class KusAuthorizationException(message: String? = null) : KusApplicationException(message)

class KusConversationClosedException(message: String? = null) : KusApplicationException(message)

/**
 * The message is built from propertyName, which also stays readable on the instance.
 */
class KusMissingPropertyException(val propertyName: String) : KusApplicationException("Missing property $propertyName")

class KusFileNotSupportedException(message: String? = null) : KusApplicationException(message)

class KusFileTooLargeException(message: String? = null) : KusApplicationException(message)
