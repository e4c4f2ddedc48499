package com.brilenix.arzepak.model.chats.listing

/**
 * Declares getters for one message-list entry: image, title, description, time and count.
 */
interface MessageListDelegate{

    fun getImages(): Int
    fun getMessageTitle():String
    fun getMessageDescription():String
    fun getMessageTime():String
    fun getMessageCount():Int
}
