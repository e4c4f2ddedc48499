package com.brilenix.arzepak.localDataHandler.apiControlers

import android.content.Context
import androidx.room.Room

class DataClient private constructor(context: Context) {
    @JvmField
    var db: ConfigDataBase = Room.databaseBuilder(context, ConfigDataBase::class.java, "config_dataBase")
        .fallbackToDestructiveMigration()
        .build()

    companion object {
        @JvmField
        var instance: DataClient? = null

        // Only the first call's context builds the database; later contexts are ignored.
        fun getInstance(context: Context): DataClient? {
            if (instance == null) {
                instance = DataClient(context)
            }
            return instance
        }
    }
}
