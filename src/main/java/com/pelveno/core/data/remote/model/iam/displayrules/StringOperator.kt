package com.pelveno.core.data.remote.model.iam.displayrules

/** How an event parameter's value is compared with a rule's values. */
enum class StringOperator {
    EQUALS,
    DOES_NOT_EQUAL,
    CONTAINS,
    CONTAINS_ONE_OF,
    STARTS_WITH,
    ENDS_WITH,
    REG_EX,
}
