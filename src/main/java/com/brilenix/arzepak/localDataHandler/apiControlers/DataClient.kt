package com.brilenix.arzepak.localDataHandler.apiControlers

import android.content.Context
import androidx.room.Room

class DataClient(context: Context) {
    // The second argument is unused; some callers pass null there.
    constructor(context: Context, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(context)

    // Every DataClient shares one database, so the file is never opened by two Room instances.
    @JvmField
    var db: ConfigDataBase = database ?: synchronized(DataClient::class.java) {
        database ?: Room.databaseBuilder(context, ConfigDataBase::class.java, "config_dataBase")
            .fallbackToDestructiveMigration()
            .build().also { database = it }
    }

    companion object {
        @JvmField
        var instance: DataClient? = null

        @Volatile
        private var database: ConfigDataBase? = null

        // Only the first call's context builds the database; later contexts are ignored.
        fun getInstance(context: Context): DataClient {
            if (instance == null) {
                instance = DataClient(context)
            }
            return instance!!
        }
    }
}
