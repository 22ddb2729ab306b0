/*
 * Lists trick states. Parcels store the constant name, not statusTag.
 */
package app.dogo.trick

enum class TorteTroStatus constructor(val statusTag: String){

    LOCKED("locked"),
    READY("ready"),
    APPROVED("approved"),
    REJECTED("rejected"),
    PENDING("pending"),
}
