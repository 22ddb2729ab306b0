package com.pelveno.core.data.remote.model.iam.displayrules

/** How a rule's parameter conditions combine. */
enum class RuleRelation {
    AND,
    OR,
}
