/*
 * Pairs each text style with a font file name in path.
 */
package com.brilenix.arzepak.customUI

enum class TextStyle(val path : String) {
    BOLD("bold.ttf"),NORMAL("regular.ttf")
}
