package com.brilenix.arzepak.localDataHandler.apiControlers

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [ApiEntity::class],
    version = 13,
    exportSchema = false
)
abstract class ConfigDataBase : RoomDatabase() { }
