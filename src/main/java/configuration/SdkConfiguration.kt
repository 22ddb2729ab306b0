/*
 * Lets this package refer to config.SdkConfiguration by its short name.
 */
package configuration

typealias SdkConfiguration = config.SdkConfiguration
