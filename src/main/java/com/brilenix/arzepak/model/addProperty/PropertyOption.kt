/*
 * Holds one integer option. toString renders it as a JSON-style field, e.g. "floor": 2.
 */
package com.brilenix.arzepak.model.addProperty

class PropertyOption(
    var optionName : String = "",
    val serializeName: String,
    var optionValue : Int = 0
){
    override fun toString(): String {
        return "\"$serializeName\": $optionValue"
    }
}
