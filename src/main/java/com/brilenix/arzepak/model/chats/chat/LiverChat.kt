/*
 * Stores one chat message in mutable constructor properties and serves them through the
 * LiverChatDelegate getters, so reassigning a property changes what its getter returns.
 */
package com.brilenix.arzepak.model.chats.chat

class LiverChat(
    var image1: Int,
    var message1: String,
    var messageTime1: String,
    var userType1: Int
    ): LiverChatDelegate{


    override fun getImage(): Int {
        return image1
    }

    override fun getMessage(): String {
        return message1
    }

    override fun getMessageTime(): String {
        return messageTime1
    }

    override fun getUserType(): Int {
        return userType1
    }



    }
