/*
 * Gives Room access to properties, their attachments and amenities, and the favorites table. The
 * abstract methods are Room queries and inserts that run on the calling thread. insert_Property
 * combines two of them to save a property together with its amenity ids and attachments. Each
 * wrapper at the end builds one task object and runs it with Anko's doAsync, and every such task
 * reports to a TaskListener on the UI thread.
 */
package com.brilenix.arzepak.localDataHandler.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.model.Attachment
import com.brilenix.arzepak.model.config.Amenity
import com.brilenix.arzepak.model.favProperty.FavoritePropertyModel
import com.brilenix.arzepak.model.propertiesListing.Property
import org.jetbrains.anko.doAsync

@Dao
abstract class PropertyDao {
    /**
     * A property that conflicts with a stored row replaces that row instead of raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(property: Property)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAttachment(attachment: Attachment)

    fun insert_Property(property: Property) {
        val amenities = property.ammenities
        // With null or empty amenities, amenitiesIds keeps whatever value the property already
        // had.
        if(amenities != null && amenities.isNotEmpty()){
            // Amenity ids are stored as a comma separated list
            property.amenitiesIds = ""
            for (amenity in amenities) {
                property.amenitiesIds += "${amenity.id},"
            }
            // Cuts the trailing comma: amenities with ids 3 and 7 give "3,7,", which is trimmed to
            // "3,7".
            property.amenitiesIds = property.amenitiesIds!!.substring(0, property.amenitiesIds!!.lastIndexOf(","))
        }

        insert(property)
        val attachments = property.attachments
        if (attachments != null && attachments.isNotEmpty()) {
            for (i in attachments.indices) {
                // Each attachment is tied to this property's uuid so that getPropertyAttachments
                // can find it later.
                attachments[i].propertyID = property.uuid
                insertAttachment(attachments[i])
            }
        }
    }

    /**
     * Returns properties with a favorite row under any of the given user ids, newest favorite
     * first by FP.id. A property favored under two of the ids appears twice.
     */
    @Query("select P.uuid,P.residenceType,P.propertySize,P.propertySubType,P.profileImage,P.price,P.longitude,P.latitude,P.propertySizeUnit,P.ammenitiesIds from Property P INNER JOIN favorite_properties_table FP on P.uuid = FP.property_id WHERE FP.user_id IN(:userId) ORDER BY FP.id DESC")
    abstract fun getFavoriteProperties(userId:Array<String>): List<Property>


    @Query("select * from Attachment WHERE propertyID IN(:propertyId )")
    abstract fun getPropertyAttachments(propertyId:String): List<Attachment>?

    @Query("select * from amenities WHERE amenityID IN(:amenityId )")
    abstract fun getAmenities(amenityId:List<String>): List<Amenity>

    /**
     * Returns the favorite rows for any of the given ids, highest id first.
     */
    @Query("select * from favorite_properties_table WHERE user_id IN(:userId )  ORDER BY id DESC")
    abstract fun getAllFavPropertyModelsWithOrderDesc(userId:Array<String>): List<FavoritePropertyModel>

    /**
     * The default conflict strategy aborts, so a clashing favorite throws rather than replacing
     * the stored row.
     */
    @Insert
    abstract fun addFavoriteProperty(fp: FavoritePropertyModel)

    @Insert
    abstract fun addAllFavoriteProperties(fp: List<FavoritePropertyModel>)

    /**
     * Removes every favorite row whose user_id is in the array; rows under other ids stay.
     */
    @Query("delete from favorite_properties_table WHERE user_id IN(:userId )")
    abstract fun removeAllFavoriteProperties(userId: Array<String>)

    // The calls below run their task off the main thread and report on the UI thread. A null
    // userId stands for the guest, stored under the MD5 of the app name.
    fun insertProperty(property: Property, completionListener: TaskListener<Boolean>) =
        doAsync(task = InsertPropertyTask(this, property, completionListener))

    fun insertAllProperty(properties: List<Property>, completionListener: TaskListener<Boolean>) =
        doAsync(task = InsertAllPropertyTask(this, properties, completionListener))

    fun addFavoriteProperty(fp: FavoritePropertyModel, completionListener: TaskListener<Boolean>) =
        doAsync(task = AddFavoritePropertyTask(this, fp, completionListener))

    /**
     * Only this variant stamps the user id onto the models; addFavoriteProperty stores fp as it
     * is.
     */
    fun addAllFavoriteProperties(fp: List<FavoritePropertyModel>, userId: String?, completionListener: TaskListener<Boolean>) =
        doAsync(task = AddAllFavoritePropertiesTask(this, fp, userId, completionListener))

    fun removeAllFavoriteProperties(userId: String?, completionListener: TaskListener<Boolean>) =
        doAsync(task = RemoveAllFavoritePropertiesTask(this, userId, completionListener))

    /**
     * Yields full Property objects with their attachments and amenities, whereas
     * getAllFavPropertyModels yields the raw favorite rows.
     */
    fun getAllFavoritesProperties(userId: String?, completionListener: TaskListener<List<Property>>) =
        doAsync(task = GetAllFavoritesPropertiesTask(this, userId, completionListener))

    fun getAllFavPropertyModels(userId: String?, completionListener: TaskListener<List<FavoritePropertyModel>>) =
        doAsync(task = GetAllFavPropertiesModelsTask(this, userId, completionListener))
}
