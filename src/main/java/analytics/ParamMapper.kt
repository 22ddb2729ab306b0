package analytics

object ParamMapper {

    // Values starting with a digit or '-' that parse as a double become numbers; all others stay text.
    fun parseParams(params: Map<String, String>): Map<String, EventParam> =
        params.mapValues { (_, value) ->
            if (value.isNotEmpty() && (value.first().isDigit() || value.first() == '-')) {
                // "1e3" gives Num(1000.0). "1st" starts with a digit but fails to parse, so it
                // stays Text.
                value.toDoubleOrNull()?.let { EventParam.Num(it) } ?: EventParam.Text(value)
            } else {
                EventParam.Text(value)
            }
        }
}
