package app.dogo.com.dogo_android.util.deeplink

import android.net.Uri

public fun Uri.findDeeplinks(): List<SupportedDeeplink> = collectMatches()

public fun SupportedDeeplink.parseDestination(uri: Uri): DogoDeeplinkDestination = resolveWithDogId(uri)

/**
 * Reads a query parameter from a [Uri] using a type-safe [QueryParam].
 *
 * It returns the raw query string value or `null` when the parameter is absent.
 */
public fun Uri.readQueryParam(parameterId: QueryParam): String? {
    return extractQueryParam(parameterId)
}

/**
 * Reads a wildcard path parameter defined in the deeplink specification as a typed [PathParam].
 *
 * Path parameters are placeholders in the spec (for example `/ticket/{stage}`). This helper exposes
 * access to those captured segments at runtime. Fails with an [IndexOutOfBoundsException] when
 * [parameterId] is not part of the spec's path.
 */
public fun Uri.readPathParam(deeplink: SupportedDeeplink, parameterId: PathParam): String {
    return extractPathParam(deeplink, parameterId)
}

public fun parseDeeplinkUri(s: String): DeeplinkSpecification {
    return s.buildDeeplinkUri()
}

private fun Uri.Builder.appendQueryParams(extras: Map<String, String>): Uri.Builder {
    // Each pair is encoded and appended in map iteration order. Parameters already on the builder
    // are kept.
    extras.forEach { (key, value) -> appendQueryParameter(key, value) }
    return this
}

public fun Uri.Builder.appendExtras(extras: Map<String, String>): Uri.Builder {
    return appendQueryParams(extras)
}

private fun SupportedDeeplink.matchesUri(uri: Uri): Boolean {
    return destination.matches(uri)
}

private fun Uri.collectMatches(): List<SupportedDeeplink> {
    // Returns every match, in sealedSubclasses order. The list is empty when nothing matches.
    return SupportedDeeplink::class.sealedSubclasses
        .filter { structureReference ->
            val structure = structureReference.objectInstance
            val results = structure?.let { it.matchesUri(this) }

            // A subclass that isn't an object has no instance. It is logged and excluded rather
            // than thrown.
            if (results == null) {
                timber.log.Timber.e(IllegalArgumentException("Non Object DeeplinkStructureSpec provided. $structureReference"))
            }

            results ?: false
        }.mapNotNull { structureReference -> structureReference.objectInstance }
}

private fun SupportedDeeplink.resolveWithDogId(uri: Uri): DogoDeeplinkDestination {
    val destination = resolveDestination(uri)
    if (destination is DogoDeeplinkDestination.MainFlow) {
        // Replaces whatever dogId the resolver set, with null if `dog` is absent.
        return destination.copy(dogId = uri.extractQueryParam(QueryParam.DogId))
    }
    return destination
}

private fun Uri.extractQueryParam(parameterId: QueryParam): String? =
    getQueryParameter(parameterId.key)

private fun Uri.extractPathParam(structureReference: SupportedDeeplink, parameterId: PathParam): String {
    // The position in the spec's path is used as the position in this Uri, so both paths must
    // align segment for segment. It is -1 when the placeholder is absent.
    val index = structureReference.destination.requiredPath
        .indexOfFirst { parameterId.wildcardKey == it.key }
    return pathSegments[index]
}

private fun String.buildDeeplinkUri(): DeeplinkSpecification {
    val uri = Uri.parse(this)
    val pathSegments = uri
        .pathSegments
        .map {
            // Segments equal to a PathParam key become wildcards. All others must match literally.
            if (PathParam.isWildcard(it))
                DeeplinkSpecification.Wildcard(it)
            else DeeplinkSpecification.PathSegment(it)
        }

    // queryParameterNames holds each name once, and getQueryParameter returns the first value of a
    // repeated name, so duplicates produce one segment.
    val queryParameters = uri.queryParameterNames.mapNotNull { name ->
        uri.getQueryParameter(name)?.let {
            when (it) {
                QueryParam.OPTIONAL_PARAM -> DeeplinkSpecification.ParameterSegment(
                    key = name,
                    value = it,
                    isRequired = false
                )

                QueryParam.REQUIRED_PARAM -> DeeplinkSpecification.ParameterSegment(
                    key = name,
                    value = it,
                    isRequired = true
                )

                else -> DeeplinkSpecification.ParameterSegment(
                    key = name,
                    value = it,
                )
            }
        }
    }

    return DeeplinkSpecification(
        requiredPath = pathSegments,
        expectedParams = queryParameters,
    )
}
