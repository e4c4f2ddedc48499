/*
 * Single-method callback interface; implementers supply the action run by dismiss().
 */
package com.brilenix.arzepak.customUI.tooltip

interface DismissCallBack {
    fun dismiss()
}
