/*
 * Gives talvanex.TalvaNexMessages the local name MessagePage in this package.
 */
package inbox

typealias MessagePage = talvanex.TalvaNexMessages
