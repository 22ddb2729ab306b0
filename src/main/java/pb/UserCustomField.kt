/*
 * One key-value pair of custom user data, where the value may be null.
 */
package pb

data class UserCustomField(val key: String, val value: String?)
