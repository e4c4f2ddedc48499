/*
 * Holds one message-list entry in mutable constructor properties and returns them through
 * MessageListDelegate; getImages reads profileImage1, and each other getter reads its same-named
 * property.
 */
package com.brilenix.arzepak.model.chats.listing

class MessageListModel(
    var profileImage1: Int,
    var messageTitle1: String,
    var messageDescription1: String,
    var messageTime1: String,
    var messageCount1: Int): MessageListDelegate {

    override fun getImages(): Int {
        return  profileImage1
    }

    override fun getMessageCount(): Int {
        return  messageCount1
    }

    override fun getMessageDescription(): String {
        return  messageDescription1
    }

    override fun getMessageTime(): String {
        return  messageTime1
    }

    override fun getMessageTitle(): String {
        return messageTitle1
    }

}
