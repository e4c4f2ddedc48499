/*
 * Pairs an interest name with an id; Interest() gives an empty name and zero.
 */
package com.brilenix.arzepak.model

class Interest(var interestName : String? = "", var id: Int = 0)
