/*
 * Rejects a screen that Dogo CX lacks and puts its name into the message.
 */
package app.dogo.com.dogo_android.support.dogocx

class UnsupportedDogoCxSupportScreenException(screenName: String) : UnsupportedOperationException(
	"Dogo CX has no $screenName screen, it must be routed to Kustomer"
)
