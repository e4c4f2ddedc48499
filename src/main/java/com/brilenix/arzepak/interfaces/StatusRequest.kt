package com.brilenix.arzepak.interfaces

import com.brilenix.arzepak.model.addProperty.RequestAddProperty

interface StatusRequest {
    /**
     * Both directions allow a null RequestAddProperty, so implementers must handle null.
     */
    fun requestStatusUpdate(): RequestAddProperty?
    fun updateRequestStatus(requestAddProperty: RequestAddProperty?)
    fun validateSelf(): Boolean
}
