package com.brilenix.arzepak.model.chats.chat

/**
 * Declares read access to a chat message's image, text, time and user type.
 */
interface LiverChatDelegate{

    fun getImage(): Int
    fun getMessage(): String
    fun getMessageTime(): String
    fun getUserType():Int
}
