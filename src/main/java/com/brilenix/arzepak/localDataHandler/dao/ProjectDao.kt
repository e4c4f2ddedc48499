/*
 * Stores a project and its child records as a favorite in Room, checks whether a project is a
 * favorite, and removes favorites. Each public method does its database work on a background
 * thread through doAsync. It then reports to a TaskListener on the UI thread, passing true on
 * success or the caught exception on failure. When no user id is given, favorites are keyed by the
 * MD5 of a shared owner string. Lookups and deletes match either the given user or that shared
 * owner.
 */
package com.brilenix.arzepak.localDataHandler.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.model.Attachment
import com.brilenix.arzepak.model.localDbModel.FavoriteProject
import com.brilenix.arzepak.model.project.Area
import com.brilenix.arzepak.model.project.PaymentPlan
import com.brilenix.arzepak.model.project.Project
import com.brilenix.arzepak.model.project.ProjectFloorPlan
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.text.Charsets
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

// Shared id under which favorites are stored when no user is given.
private const val DEFAULT_FAVORITE_OWNER = "Sample-Estate"

// Lowercase hex MD5 of the string, left-padded with zeros to 32 characters.
private fun String.md5(): String {
    val md = MessageDigest.getInstance("MD5")
    // BigInteger with signum 1 reads the digest as positive, so toString(16) has no minus sign; it
    // drops leading zero nibbles, which padStart puts back.
    return BigInteger(1, md.digest(toByteArray(Charsets.UTF_8))).toString(16).padStart(32, '0')
}

@Dao
abstract class ProjectDao {

    /**
     * With ABORT, a conflicting row makes the insert throw, and addFavorite reports that exception
     * to its listener.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertFavoriteProject(projectList: FavoriteProject)

    /**
     * Returns the number of matching rows for any owner id in the array; callers treat a count
     * above zero as favorite.
     */
    @Query("SELECT count(*) FROM FavProjects WHERE geton_user in (:geton_user) AND project_id =:project_id")
    abstract fun isFavProject(geton_user: Array<String?>, project_id: String?): Int

    /**
     * Removes the project's rows for every owner id in the array.
     */
    @Query("DELETE from FavProjects WHERE geton_user in (:geton_user) AND project_id=:project_id")
    abstract fun removeFavoriteProject(geton_user: Array<String?>, project_id: String?)

    fun addFavorite(userId: String?, project: Project, taskListener: TaskListener<Boolean>) {

        // Room rejects queries on the main thread unless configured otherwise, so all inserts run
        // inside this background block.
        doAsync {

            try {
                // Joins ids with commas and trims the last one, e.g. ids 3 and 7 give "3,7," and
                // then "3,7"; an empty or null list leaves the field unchanged.
                var ammenitiesIds = ""
                if (project.ammenities?.isNotEmpty() == true) {
                    for (ammenity in project.ammenities!!) {
                        ammenitiesIds = ammenitiesIds + "${ammenity.id}" + ","
                    }
                    project.amenitiesIds = ammenitiesIds.substring(
                        0,
                        ammenitiesIds.lastIndexOf(",")
                    )
                }

                var approvalAuthorities = ""
                if (project.approvalAuthorities?.isNotEmpty() == true) {
                    for (approvalAuthority in project.approvalAuthorities!!) {
                        approvalAuthorities = approvalAuthorities + "${approvalAuthority.id}" + ","
                    }
                    project.approvalAuthoritiesIds =
                        approvalAuthorities.substring(
                            0,
                            approvalAuthorities.lastIndexOf(",")
                        )
                }
                // The project is inserted before its children, which point at it through
                // project.uuid. Inserts run one by one without a transaction, so if one throws,
                // rows already written stay.
                internalAddProject(project)
                if (project.paymentPlans?.isNotEmpty() == true) {
                    for (paymentPlan in project.paymentPlans!!) {
                        paymentPlan.projectID = project.uuid
                        internalAddPaymentPlan(paymentPlan)
                    }
                }

                if (project.propertyTypes?.isNotEmpty() == true) {
                    for (floorPlan in project.propertyTypes!!) {
                        floorPlan.projectID = project.uuid
                        internalAddFloorPlan(floorPlan)

                        // Insert methods return nothing, so floorPlan.id must already be set on
                        // the model before it is copied into each area.
                        if (floorPlan.areas?.isNotEmpty() == true) {
                            for (area in floorPlan.areas!!) {
                                area.floorId = floorPlan.id
                                internalAddArea(area)
                            }
                        }
                    }
                }

                if (project.attachments?.isNotEmpty() == true) {
                    for (attachment in project.attachments!!) {
                        attachment.projectID = project.uuid
                        internalAddAttachment(attachment)
                    }
                }

                // The favorite row is written last, so it exists only if every earlier insert
                // succeeded.
                insertFavoriteProject(FavoriteProject(userId ?: DEFAULT_FAVORITE_OWNER.md5(), project.uuid))
                uiThread {
                    taskListener.onComplete(null, true)
                }
            } catch (e: Exception) {
                uiThread {
                    // Only the exception is passed on error.
                    taskListener.onComplete(e)
                }
            }

        }
    }


    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun internalAddProject(project: Project)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun internalAddPaymentPlan(paymentPlan: PaymentPlan)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun internalAddFloorPlan(paymentPlan: ProjectFloorPlan)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun internalAddAttachment(attachments: Attachment)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun internalAddArea(attachments: Area)

    fun isFavorite(userId: String?, uuid: String, taskListener: TaskListener<Boolean>) {
        doAsync {
            try {
                // Both ids are queried, so a project saved without a user counts as a favorite for
                // every user; with a null userId, both entries are the same id.
                val isFav = isFavProject(arrayOf(userId ?: DEFAULT_FAVORITE_OWNER.md5(), DEFAULT_FAVORITE_OWNER.md5()), uuid)
                uiThread {
                    taskListener.onComplete(null, isFav > 0)
                }
            } catch (e: Exception) {
                uiThread {
                    taskListener.onComplete(e)
                }
            }
        }
    }

    fun removeFromFavorite(userId: String?, project: Project, taskListener: TaskListener<Boolean>) {
        doAsync {
            try {
                // Only FavProjects rows are deleted, for both the user and the shared owner. The
                // project row and its child rows stay in their tables.
                removeFavoriteProject(arrayOf(userId ?: DEFAULT_FAVORITE_OWNER.md5(), DEFAULT_FAVORITE_OWNER.md5()), project.uuid)
                uiThread {
                    taskListener.onComplete(null, true)
                }
            } catch (e: Exception) {
                uiThread {
                    taskListener.onComplete(e)
                }
            }
        }
    }

}
