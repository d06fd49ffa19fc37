/*
 * Declares an empty class with no members or behavior.
 */
package stablish

class MessageActionUtils
