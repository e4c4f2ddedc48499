/*
 * Carries one payment plan, mapped by Gson from snake_case JSON keys; Project keeps a list of
 * these under payment_plans.
 */
package com.brilenix.arzepak.model.project

import com.brilenix.arzepak.model.Attachment
import com.google.gson.annotations.SerializedName

class PaymentPlan {
    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("deleted_at")
    var deletedAt: String? = null

    @SerializedName("id")
    var id = 0

    @SerializedName("media")
    var media: Attachment? = Attachment()
    var projectID: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null
}
