/*
 * Pairs a property type's display name with an Int icon value, both mutable.
 */
package com.brilenix.arzepak.model.propertyTypes

class PropertyTypeModel(var name:String,var icon:Int)
