/*
 * An IllegalStateException subtype with a fixed message that takes no arguments.
 */
package app.dogo.com.dogo_android.support.dogocx

class DogoCxCustomerUnavailableException : IllegalStateException(
	"Dogo CX support was opened without a current user id"
)
