/*
 * Pairs three user kinds with the string codes held in type.
 */
package com.brilenix.arzepak.activities.registration

enum class UserTypeID(var type : String) {
    DEVELOPER("11") , AGENT("3") , INDIVIDUAL("1")
}
