package cards

/**
 * The item of a button card (card_button). Its bindings only hold it as their variable and read
 * none of its members.
 */
class ButtonCardItem
