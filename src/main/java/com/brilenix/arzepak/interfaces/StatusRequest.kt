package com.brilenix.arzepak.interfaces

import com.brilenix.arzepak.model.addProperty.RequestAddProperty

interface StatusRequest {
    /**
     * A step may return null; the model it is given is never null.
     */
    fun requestStatusUpdate(): RequestAddProperty?
    fun updateRequestStatus(requestAddProperty: RequestAddProperty)
    fun validateSelf(): Boolean
}
