package com.pelveno.core.data.remote.model.iam.displayrules.targeting

import com.pelveno.core.data.remote.model.iam.displayrules.StringOperator

/** A condition on one event parameter. */
data class RuleEventParameter(
    val name: String,
    val operator: StringOperator,
    val values: List<String>,
)
