/*
 * Holds an image's path, identifier and title as three mutable strings.
 */
package com.brilenix.arzepak.model.addProperty

class AddMedia(
    var imagePath: String,
    var imageID: String,
    var title: String
)
