package com.dranebex.core.exception

open class KusApplicationException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

class KusNotInitializedException(message: String? = null) : KusApplicationException(message)

class KusAuthorizationException(message: String? = null) : KusApplicationException(message)

class KusConversationClosedException(message: String? = null) : KusApplicationException(message)

class KusMissingPropertyException(message: String? = null) : KusApplicationException(message)

class KusFileNotSupportedException(message: String? = null) : KusApplicationException(message)

class KusFileTooLargeException(message: String? = null) : KusApplicationException(message)
