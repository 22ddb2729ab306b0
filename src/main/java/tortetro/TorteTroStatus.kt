/*
 * Lists the feedback states, each paired with the string tag that submissions report.
 */
package tortetro

enum class TorteTroStatus(val statusTag: String) {
    LOCKED("locked"), READY("ready"),
    APPROVED("approved"), REJECTED("rejected"), PENDING("pending");
}
