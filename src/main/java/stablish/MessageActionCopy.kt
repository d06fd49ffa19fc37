/*
 * Built through the copy constructor, so it starts as a field-by-field copy.
 */
package stablish

class MessageActionCopy(action: MessageAction) : MessageAction(action)
