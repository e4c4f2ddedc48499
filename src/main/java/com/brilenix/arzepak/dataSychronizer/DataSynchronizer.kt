/*
 * Keeps favourite properties in a map keyed by property uuid and writes each change to the local
 * database through the property DAO. When a user session and a connected network exist, it also
 * sends the change to the server. It then pushes the map to the registered delegates.
 * Unfavouriting keeps the entry, marked isFav false, so a later sync can carry the removal.
 * Timestamps use the offset to server time taken at the last successful sync. Setting versionInfo
 * notifies every whistle.
 */
package com.brilenix.arzepak.dataSychronizer

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import com.brilenix.arzepak.dataSychronizer.delegate.FavDelegate
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.favProperty.FavoritePropertyModel
import com.brilenix.arzepak.model.favProperty.PropertyFavouriteData
import com.brilenix.arzepak.model.favProperty.RequestFavProperties
import com.brilenix.arzepak.model.login.response.User
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.model.versionControlling.VersionUpdateInfoModel
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.versionControlling.VersionInfoWhistle
import com.google.gson.reflect.TypeToken
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.text.Charsets
import retrofit2.Call

object DataSynchronizer {
    private val TAG = DataSynchronizer::class.java.simpleName
    /**
     * Entries with isFav false stay in this map until resetFavProperties clears it, so it holds
     * unfavourites as well as favourites.
     */
    var favourites: HashMap<String, FavoritePropertyModel> = hashMapOf()
    /**
     * Device seconds at which serverTime was taken. Both fields start at device time, so the
     * offset is zero until a sync succeeds.
     */
    private var serverTimeUpdatedOn: Long = System.currentTimeMillis() / 1000
    private var serverTime: Long = System.currentTimeMillis() / 1000
    /**
     * Keyed by a caller-chosen key, so registering again with the same key replaces the earlier
     * delegate.
     */
    var favouritesDelegate: HashMap<String, FavDelegate> = hashMapOf()
    val versionInfoWhistles: HashMap<String, VersionInfoWhistle> = hashMapOf()

    /**
     * A null or blank uuid, an empty map, a missing entry or an entry stored as unfavourited all
     * give false.
     */
    public fun isFavProperty(uuid: String?): Boolean {
        if (favourites.isNotEmpty() && !uuid.isNullOrBlank()) {
            val model = favourites[uuid]
            if (model != null && model.isFav)
                return true
        }
        return false
    }

    /**
     * The new delegate gets the current state at once, list overload first, so it need not wait
     * for the next change; notifyAllDelegates calls the two overloads in the opposite order.
     */
    public fun registerFavsDelegate(key: String, delegate: FavDelegate) {
        favouritesDelegate[key] = delegate
        favouritesDelegate[key]?.onFavouriteUpdate(ArrayList(favourites.values))
        favouritesDelegate[key]?.onFavouriteUpdate()
    }

    /**
     * Removing a key that was never registered does nothing.
     */
    public fun unregisterFavsDelegate(key: String) {
        favouritesDelegate.remove(key)
    }

    /**
     * Merges rather than replaces: entries missing from favs remain, and for duplicate propertyIDs
     * the last one in the list wins.
     */
    public fun updateFavourites(favs: List<FavoritePropertyModel>) {
        for (model in favs) {
            favourites[model.propertyID] = model
        }
        notifyAllDelegates()
    }

    /**
     * The local database and the map are updated whatever happens on the server. The server call
     * runs only with a session and a connected network, and its callbacks only log.
     */
    public fun addFavProperty(context: Context, property: Property) {
        val uuid = property.uuid
        val user = SharedPreferenceUtils.getUserSession(context)
        if (user != null) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                RestClientV1.getInstance(context).accountServices!!.favProperty(
                    "bearer ${user.token}", uuid
                ).enqueue(object : APICallBack<Any>(object : TypeToken<ApiResponse<Any>>() {}.type) {
                    override fun onError(response: ApiResponse<Any>, errorCode: Int) {
                        Log.e(TAG, "Error \n ${response.message}")
                    }

                    override fun onFail(call: Call<ApiResponse<Any>>, throwable: Throwable) {
                        Log.e(TAG, "Failure \n ${throwable.message}")
                    }

                    override fun onInternetError() {
                        Log.e(TAG, "InternetError")
                    }

                    override fun onSuccess(response: ApiResponse<Any>, successCode: Int) {
                        Log.e(TAG, "Successfully Fav \n ${response.message}")
                    }

                })
            }
        }
        // The DAO result is only cast and not acted on, so a failed insert goes unnoticed here.
        DataClient.getInstance(context).db.propertyDao().insertProperty(property, object : TaskListener<Any> {
            override fun onComplete(e: Exception?, result: Any?) {
                val b: Boolean? = result as Boolean?
            }

        })

        val favPropertyModel = FavoritePropertyModel()
        // Guests are stored under the MD5 of the app name
        favPropertyModel.userID = SharedPreferenceUtils.getUserSession(context)?.uuid
            ?: BigInteger(1, MessageDigest.getInstance("MD5").digest("Arz-e-Pak".toByteArray(Charsets.UTF_8)))
                .toString(16).padStart(32, '0')
        favPropertyModel.propertyID = property.uuid
        favPropertyModel.isFav = true
        // Stamps server-relative seconds. Example: a sync at device 1000 returning server 1060,
        // then this call at device 1010, gives 1010 - 1000 + 1060 = 1070.
        favPropertyModel.favouriteAt = (System.currentTimeMillis() / 1000) - serverTimeUpdatedOn + serverTime
        DataClient.getInstance(context).db.propertyDao().addFavoriteProperty(favPropertyModel, object : TaskListener<Any> {
            override fun onComplete(e: Exception?, result: Any?) {
                val b: Boolean? = result as Boolean?
            }
        })

        // The map changes synchronously, before the DAO callbacks run, so delegates see the new
        // state immediately.
        favourites[property.uuid] = favPropertyModel
        notifyAllDelegates()
    }

    /**
     * A null uuid leaves the server, database, map and delegates untouched.
     */
    public fun removeFavProperty(context: Context, uuid: String?) {
        if (uuid != null) {
            val user = SharedPreferenceUtils.getUserSession(context)
            if (user != null) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    RestClientV1.getInstance(context).accountServices!!.unFavProperty("bearer ${user.token}", uuid)
                        .enqueue(object : APICallBack<Any>(object : TypeToken<ApiResponse<Any>>() {}.type) {
                            override fun onError(response: ApiResponse<Any>, errorCode: Int) {
                                Log.e(TAG, "Error \n ${response.message}")
                            }

                            override fun onFail(call: Call<ApiResponse<Any>>, throwable: Throwable) {
                                Log.e(TAG, "Failure \n ${throwable.message}")
                            }

                            override fun onInternetError() {
                                Log.e(TAG, "InternetError")
                            }

                            override fun onSuccess(response: ApiResponse<Any>, successCode: Int) {
                                Log.e(TAG, "Successfully Unfav \n ${response.message}")
                                // On server success the delegates are notified a second time,
                                // after the immediate notification below.
                                notifyAllDelegates()
                            }

                        })
                }
            }

            val favPropertyModel = FavoritePropertyModel()
            // Guests are stored under the MD5 of the app name
            favPropertyModel.userID = SharedPreferenceUtils.getUserSession(context)?.uuid
                ?: BigInteger(1, MessageDigest.getInstance("MD5").digest("Arz-e-Pak".toByteArray(Charsets.UTF_8)))
                    .toString(16).padStart(32, '0')
            favPropertyModel.propertyID = uuid
            // An unfavourite is stored as a record with isFav false instead of deleting the row,
            // so syncFavProperty sends it to the server.
            favPropertyModel.isFav = false
            favPropertyModel.favouriteAt = (System.currentTimeMillis() / 1000) - serverTimeUpdatedOn + serverTime
            DataClient.getInstance(context).db.propertyDao().addFavoriteProperty(favPropertyModel, object : TaskListener<Any> {
                override fun onComplete(e: Exception?, result: Any?) {
                    val b: Boolean? = result as Boolean?
                }

            })

            // Overwrites any existing entry, so isFavProperty returns false for this uuid from now
            // on.
            favourites[uuid] = favPropertyModel
            notifyAllDelegates()
        }
    }

    /**
     * Each delegate receives a new list, though the model objects in it are the same ones held by
     * the map.
     */
    public fun notifyAllDelegates() {
        for (delegate in favouritesDelegate.values) {
            delegate.onFavouriteUpdate()
            delegate.onFavouriteUpdate(ArrayList(favourites.values))
        }
    }

    /**
     * Loads the stored favourites (the user's and the guest's) into the map.
     */
    public fun localSyncFavourites(context: Context) {
        DataClient.getInstance(context).db.propertyDao()
            .getAllFavPropertyModels(SharedPreferenceUtils.getUserSession(context)?.uuid, LocalSyncFavouritesListener())
    }

    /**
     * Loads the stored favourites, then sends them all to the server and stores its merged list.
     */
    public fun syncFavProperty(context: Context, user: User?) {
        // The DAO reads the stored favourites for user. SyncFavPropertyListener then merges them
        // into the map, sends the whole map to the server and, on success, replaces the stored
        // rows with the server's list.
        DataClient.getInstance(context).db.propertyDao()
            .getAllFavPropertyModels(user?.uuid, SyncFavPropertyListener(context, user))
    }

    /**
     * Forgets the favourites in memory and the stored ones of the current owner (after a log out,
     * the guest's).
     */
    public fun resetFavProperties(context: Context) {
        // Cleared before the database call, so the delegates notified below see an empty list even
        // before the delete completes.
        favourites.clear()
        DataClient.getInstance(context).db.propertyDao()
            .removeAllFavoriteProperties(SharedPreferenceUtils.getUserSession(context)?.uuid, ResetFavPropertiesListener())
        notifyAllDelegates()
    }

    class LocalSyncFavouritesListener : TaskListener<Any> {
        override fun onComplete(e: Exception?, result: Any?) {
            // A null result becomes an empty list, which leaves the map unchanged but still
            // notifies the delegates. The exception argument is not checked.
            updateFavourites(result as List<FavoritePropertyModel>? ?: ArrayList())
        }
    }

    class ResetFavPropertiesListener : TaskListener<Any> {
        override fun onComplete(e: Exception?, result: Any?) {
            val b: Boolean? = result as Boolean?
        }
    }

    /**
     * Keeps context and user because the server call and database writes happen after the DAO read
     * has finished.
     */
    class SyncFavPropertyListener(val context: Context, val user: User?) : TaskListener<Any> {
        override fun onComplete(e: Exception?, result: Any?) {
            val favs = result as List<FavoritePropertyModel>? ?: ArrayList()
            updateFavourites(favs)

            // The request carries every map entry, including those with isFav false. Without a
            // user the header becomes "bearer " followed by an empty token.
            RestClientV1.getInstance(context).accountServices!!.synchroniseFavProperties(
                "bearer " + (user?.token ?: ""),
                RequestFavProperties(ArrayList(favourites.values))
            ).enqueue(object : APICallBack<PropertyFavouriteData>(object : TypeToken<ApiResponse<PropertyFavouriteData>>() {}.type) {
                override fun onError(response: ApiResponse<PropertyFavouriteData>, errorCode: Int) {
                    Log.e("syncFavProperty", "with error code: $errorCode")
                }

                override fun onFail(call: Call<ApiResponse<PropertyFavouriteData>>, throwable: Throwable) {
                    Log.e("syncFavProperty", throwable.localizedMessage ?: "")
                }

                override fun onInternetError() {
                    Log.e("syncFavProperty", "Internet Error")
                }

                override fun onSuccess(
                    response: ApiResponse<PropertyFavouriteData>,
                    successCode: Int
                ) {
                    // Both values are taken together so later timestamps apply the right offset. A
                    // missing serverTime falls back to device time, making the offset zero.
                    serverTimeUpdatedOn = System.currentTimeMillis() / 1000
                    serverTime = response.data?.serverTime ?: (System.currentTimeMillis() / 1000)

                    // Replaces this user's stored favourites with the server's list: the insert
                    // starts once the delete has completed.
                    DataClient.getInstance(context).db.propertyDao()
                        .removeAllFavoriteProperties(user?.uuid, object : TaskListener<Any> {
                            override fun onComplete(e: Exception?, result: Any?) {
                                DataClient.getInstance(context).db.propertyDao()
                                    .addAllFavoriteProperties(response.data?.allFavoritesProp ?: ArrayList(), user?.uuid, object : TaskListener<Any> {
                                        override fun onComplete(e: Exception?, result: Any?) {
                                            val b: Boolean? = result as Boolean?
                                        }
                                    })
                            }
                        })

                    // Runs without waiting for the database writes. It merges, so local entries
                    // absent from the server list stay in the map.
                    DataSynchronizer.updateFavourites(
                        response.data?.allFavoritesProp ?: ArrayList()
                    )
                }
            })
        }
    }

    /**
     * The field is assigned before the loop, so any whistle that reads versionInfo during
     * versionInfoUpdate sees the new value. The whistles are notified even when the same value is
     * set again.
     */
    var versionInfo: VersionUpdateInfoModel? = null
        set(value) {
            field = value

            for (whistle in versionInfoWhistles) {
                whistle.value.versionInfoUpdate()
            }
        }

}
