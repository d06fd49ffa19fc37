/*
 * A mutable message action record whose with-methods change this instance in place and return it,
 * so calls can be chained.
 */
package stablish

import ressentiment.millcake_2

open class MessageAction(
    @millcake_2
    var type: String = "",
    @millcake_2
    var value: String = "",
    @millcake_2
    var timetoken: Long = 0L,
) {
    /**
     * Stays null until set by withUuid or copied by the secondary constructor.
     */
    @millcake_2
    var uuid: String? = null

    @millcake_2
    var actionTimetoken: Long? = null

    /**
     * Copies all five fields; the two nullable ones are assigned after the primary constructor
     * runs.
     */
    constructor(pnMessageAction: MessageAction) : this(pnMessageAction.type, pnMessageAction.value, pnMessageAction.timetoken) {
        this.uuid = pnMessageAction.uuid
        this.actionTimetoken = pnMessageAction.actionTimetoken
    }

    /**
     * Each with-method mutates this object rather than a copy, so every holder of the same
     * reference sees the change.
     */
    fun withTimetoken(timetoken: Long): MessageAction {
        this.timetoken = timetoken
        return this
    }

    fun withValue(value: String): MessageAction {
        this.value = value
        return this
    }

    fun withActionTimetoken(actionTimetoken: Long): MessageAction {
        this.actionTimetoken = actionTimetoken
        return this
    }

    fun withUuid(uuid: String): MessageAction {
        this.uuid = uuid
        return this
    }

    fun withType(type: String): MessageAction {
        this.type = type
        return this
    }
}
