/*
 * Gives the User type the name UserPayload that the mappers import.
 */
package pb

typealias UserPayload = User
