/*
 * Lazily created, process-wide holder of a Context: the context from the first getInstance call is
 * kept, and contexts passed on later calls are ignored.
 */
package com.brilenix.arzepak.fcm

import android.content.Context

class MyNotificationManager private constructor(
    val mCtx: Context
) {
    companion object {
        private var mInstance: MyNotificationManager? = null
        fun getInstance(context: Context): MyNotificationManager {
            // Locking the companion object makes concurrent first calls create only one instance.
            synchronized(this) {
                if (mInstance == null) {
                    mInstance = MyNotificationManager(context)
                }
                return mInstance!!
            }
        }
    }
}
