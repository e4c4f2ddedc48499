/*
 * Keeps the local property type, country, city, area unit and amenity tables in line with the
 * versions the server reports, running as a started Android service. On each start it fetches the
 * server's version of every pack, compares them with the saved local versions, and sets one flag
 * for each pack that differs. callUpdateApi then downloads and stores one flagged pack at a time.
 * On success it clears that flag, saves the new version and calls itself again, so the packs are
 * handled one after another in a fixed order. Network errors and empty replies retry after three
 * seconds, and once no flag is left the service stops itself.
 */
package com.brilenix.arzepak.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder

import com.brilenix.arzepak.utils.AppUtils

import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.config.Amenity
import com.brilenix.arzepak.model.config.AreaUnit
import com.brilenix.arzepak.model.config.City
import com.brilenix.arzepak.model.config.Country
import com.brilenix.arzepak.model.config.DataPackVersion
import com.brilenix.arzepak.model.config.PropertyType
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.ConfigPref
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import retrofit2.Call

import java.math.BigInteger
import java.security.MessageDigest

/**
 * Besides being a Service, it is its own CompletionListener, so either outcome reported to it
 * resumes the update chain.
 */
class ConfigService : Service(),CompletionListener<Boolean> {

    /**
     * onBind returns this object, and MyBinder declares nothing of its own, so a bound client gets
     * only what Binder itself offers.
     */
    val mBinder = MyBinder()

    inner class MyBinder : Binder()

    /**
     * Holds the versions already stored locally. getNewVersion replaces it with the saved copy,
     * and each stored pack then advances it one field at a time, so after a partial run it records
     * exactly which packs finished.
     */
    var localVersions = DataPackVersion()

    /**
     * Stays null until getNewVersion gets a non-null reply. Every storage callback dereferences it
     * with !!, so callUpdateApi must not store a pack before that reply.
     */
    var currentVersions: DataPackVersion? = null

    /**
     * All five flags start false until getNewVersion compares versions, and a callUpdateApi call
     * made while every flag is false stops the service at once.
     */
    var shouldUpdatePropertyType: Boolean = false
    var shouldUpdateCountries: Boolean = false
    var shouldUpdateCities: Boolean = false
    var shouldUpdateUnits: Boolean = false
    var shouldUpdateAmenities: Boolean = false

    override fun onBind(intent: Intent?): IBinder? {

        return mBinder
    }

    companion object {

        /**
         * Any exception from startService is printed and swallowed, so the caller never learns
         * whether the service started.
         */
        @JvmStatic
        fun startConfigService(context: Context) {
            try {
                context.startService(Intent(context, ConfigService::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Downloads the next outdated config pack, stores it and saves its version;
     * stops the service once nothing is left to update.
     */
    fun callUpdateApi() {
        // The else-if chain fixes the order as property types, countries, cities, units, then
        // amenities. Each call serves only the first flag still set and ends with stopSelf when
        // none is, so one chain never has two of these requests in flight.
        if (shouldUpdatePropertyType) {
            if (RestClientV1.instance == null) {
                RestClientV1.instance = RestClientV1(applicationContext)
            }
            (RestClientV1.instance!!.configServices!!.getPropertiesType() as Call<ApiResponse<Any>>).enqueue(object : APICallBack<Any>(object : TypeToken<ApiResponse<List<PropertyType>>>() {}.type) {
                override fun onSuccess(response: ApiResponse<Any>, code: Int) {
                    if (response.data != null) {
                        // The shared DataClient is created lazily here if nothing has created it
                        // yet.
                        if (DataClient.instance == null) {
                            DataClient.instance = DataClient(applicationContext)
                        }
                        DataClient.instance!!.db.propertyTypeDao().insertPropertyType((response.data!! as List<PropertyType>), object : CompletionListener<Boolean> {
                            override fun onSuccess(result: Boolean) {
                                // The flag must be cleared before recursing, otherwise the next
                                // call would pick this same pack again.
                                shouldUpdatePropertyType = false
                                // Only this pack's version is copied, so if the chain fails later,
                                // the saved record still marks the remaining packs as out of date.
                                localVersions.propertyTypes = currentVersions!!.propertyTypes
                                ConfigPref.updateVersion(applicationContext, localVersions)
                                callUpdateApi()
                            }

                            // The flag stays set, so the next call retries this same pack straight
                            // away, with no delay.
                            override fun onFailure(e: Exception) {
                                callUpdateApi()
                            }
                        })
                    } else
                        Handler().postDelayed({ callUpdateApi() }, 3000)
                }

                override fun onError(response: ApiResponse<Any>, code: Int) {
                    // Handler() binds to the Looper of the thread running this callback, and after
                    // 3000 ms the same flagged pack is requested again.
                    Handler().postDelayed({ callUpdateApi() }, 3000)
                }

                override fun onInternetError() {
                    Handler().postDelayed({ callUpdateApi() }, 3000)
                }

                override fun onFail(all: Call<ApiResponse<Any>>, t: Throwable) {
                    Handler().postDelayed({ callUpdateApi() }, 3000)
                }

            })
        } else if (shouldUpdateCountries) {

            if (RestClientV1.instance == null) {
                RestClientV1.instance = RestClientV1(applicationContext)
            }
            (RestClientV1.instance!!.configServices!!.getCountries() as Call<ApiResponse<Any>>).enqueue(object : APICallBack<Any>(object : TypeToken<ApiResponse<List<Country>>>() {}.type) {
                override fun onSuccess(response: ApiResponse<Any>, code: Int) {
                    if (response.data != null) {
                        if (DataClient.instance == null) {
                            DataClient.instance = DataClient(applicationContext)
                        }
                        // Storage failures in this branch go to AppUtils.onFailure before the
                        // retry, and the property-type branch skips that step.
                        DataClient.instance!!.db.countryStateCityDao().insertOrUpdateCountry((response.data!! as List<Country>), object : CompletionListener<Boolean> {
                            override fun onSuccess(result: Boolean) {
                                shouldUpdateCountries = false
                                localVersions.countries = currentVersions!!.countries
                                ConfigPref.updateVersion(applicationContext, localVersions)
                                callUpdateApi()
                            }

                            override fun onFailure(e: Exception) {
                                AppUtils.onFailure(e)
                                callUpdateApi()
                            }

                        })
                    } else
                        Handler().postDelayed({ callUpdateApi() }, 3000)
                }

                override fun onError(response: ApiResponse<Any>, code: Int) {
                    Handler().postDelayed({ callUpdateApi() }, 3000)
                }

                override fun onInternetError() {
                    Handler().postDelayed({ callUpdateApi() }, 3000)
                }

                override fun onFail(all: Call<ApiResponse<Any>>, t: Throwable) {
                    Handler().postDelayed({ callUpdateApi() }, 3000)
                }

            })
        } else if (shouldUpdateCities) {
            if (RestClientV1.instance == null) {
                RestClientV1.instance = RestClientV1(applicationContext)
            }
            (RestClientV1.instance!!.configServices!!.getCities() as Call<ApiResponse<Any>>).enqueue(object : APICallBack<Any>(object : TypeToken<ApiResponse<List<City>>>() {}.type) {
                override fun onSuccess(response: ApiResponse<Any>, code: Int) {
                    if (response.data != null) {
                        if (DataClient.instance == null) {
                            DataClient.instance = DataClient(applicationContext)
                        }
                        // Cities go through the same DAO as countries but use their own insert
                        // call and version field.
                        DataClient.instance!!.db.countryStateCityDao().insertOrUpdateCity((response.data!! as List<City>), object : CompletionListener<Boolean> {
                            override fun onSuccess(result: Boolean) {
                                shouldUpdateCities = false
                                localVersions.cities = currentVersions!!.cities
                                ConfigPref.updateVersion(applicationContext, localVersions)
                                callUpdateApi()
                            }

                            override fun onFailure(e: Exception) {
                                AppUtils.onFailure(e)
                                callUpdateApi()
                            }

                        })
                    } else
                        Handler().postDelayed({ callUpdateApi() }, 3000)
                }

                override fun onError(response: ApiResponse<Any>, code: Int) {
                    Handler().postDelayed({ callUpdateApi() }, 3000)
                }

                override fun onInternetError() {
                    Handler().postDelayed({ callUpdateApi() }, 3000)
                }

                override fun onFail(all: Call<ApiResponse<Any>>, t: Throwable) {
                    Handler().postDelayed({ callUpdateApi() }, 3000)
                }

            })
        } else if (shouldUpdateUnits) {
            if (RestClientV1.instance == null) {
                RestClientV1.instance = RestClientV1(applicationContext)
            }
            (RestClientV1.instance!!.configServices!!.getUnits() as Call<ApiResponse<Any>>).enqueue(object : APICallBack<Any>(object : TypeToken<ApiResponse<List<AreaUnit>>>() {}.type) {
                override fun onSuccess(response: ApiResponse<Any>, code: Int) {
                    if (response.data != null) {
                        if (DataClient.instance == null) {
                            DataClient.instance = DataClient(applicationContext)
                        }
                        // Units are written with insert, while the other branches use their DAO's
                        // insert-or-update methods.
                        DataClient.instance!!.db.areaUnitDao().insert((response.data!! as List<AreaUnit>), object : CompletionListener<Boolean> {
                            override fun onSuccess(result: Boolean) {
                                shouldUpdateUnits = false
                                localVersions.units = currentVersions!!.units
                                ConfigPref.updateVersion(applicationContext, localVersions)
                                callUpdateApi()
                            }

                            override fun onFailure(e: Exception) {
                                AppUtils.onFailure(e)
                                callUpdateApi()
                            }

                        })
                    } else
                        Handler().postDelayed({ callUpdateApi() }, 3000)
                }

                override fun onError(response: ApiResponse<Any>, code: Int) {
                    Handler().postDelayed({ callUpdateApi() }, 3000)
                }

                override fun onInternetError() {
                    Handler().postDelayed({ callUpdateApi() }, 3000)
                }

                override fun onFail(all: Call<ApiResponse<Any>>, t: Throwable) {
                    Handler().postDelayed({ callUpdateApi() }, 3000)
                }

            })
        } else if (shouldUpdateAmenities) {
            if (RestClientV1.instance == null) {
                RestClientV1.instance = RestClientV1(applicationContext)
            }
            (RestClientV1.instance!!.configServices!!.getAmenities() as Call<ApiResponse<Any>>).enqueue(object : APICallBack<Any>(object : TypeToken<ApiResponse<List<Amenity>>>() {}.type) {
                override fun onSuccess(response: ApiResponse<Any>, code: Int) {
                    if (response.data != null) {
                        if (DataClient.instance == null) {
                            DataClient.instance = DataClient(applicationContext)
                        }
                        // Amenities come last in the chain, so storing them is the final step
                        // before stopSelf whenever every pack was out of date.
                        DataClient.instance!!.db.amenityDao().insertOrUpdate((response.data!! as List<Amenity>), object : CompletionListener<Boolean> {
                            override fun onSuccess(result: Boolean) {
                                shouldUpdateAmenities = false
                                localVersions.amenities = currentVersions!!.amenities
                                ConfigPref.updateVersion(applicationContext, localVersions)
                                callUpdateApi()
                            }

                            override fun onFailure(e: Exception) {
                                AppUtils.onFailure(e)
                                callUpdateApi()
                            }

                        })
                    } else
                        Handler().postDelayed({ callUpdateApi() }, 3000)
                }

                override fun onError(response: ApiResponse<Any>, code: Int) {
                    Handler().postDelayed({ callUpdateApi() }, 3000)
                }

                override fun onInternetError() {
                    Handler().postDelayed({ callUpdateApi() }, 3000)
                }

                override fun onFail(all: Call<ApiResponse<Any>>, t: Throwable) {
                    Handler().postDelayed({ callUpdateApi() }, 3000)
                }

            })
        } else
            stopSelf()
    }

    /**
     * Resumes the chain, and the flags decide what comes next, so a call made with every flag
     * clear just stops the service.
     */
    override fun onSuccess(result: Boolean) {
        callUpdateApi()
    }

    /**
     * The failure is reported and the chain resumed, so a pack that is still flagged is tried
     * again at once.
     */
    override fun onFailure(e: Exception) {
        AppUtils.onFailure(e)
        callUpdateApi()
    }

    /**
     * Fetches the server versions, loads the saved local ones and sets the flags before starting
     * the download chain, retrying every 3000 ms until the server returns non-null data.
     */
    fun getNewVersion() {
        if (RestClientV1.instance == null) {
            RestClientV1.instance = RestClientV1(applicationContext)
        }
        RestClientV1.instance!!.configServices!!.getDataPackVersion().enqueue(object : APICallBack<DataPackVersion>(object : TypeToken<ApiResponse<DataPackVersion>>() {}.type) {
            override fun onSuccess(response: ApiResponse<DataPackVersion>, code: Int) {
                currentVersions = response.data
                if (currentVersions == null) {
                    // A reply without data counts as a failure, so currentVersions stays null and
                    // no download starts.
                    Handler().postDelayed({ getNewVersion() }, 3000)
                    return
                }

                // Stored versions live under the zero-padded MD5 hex of "currentVersions"
                val sharedPreferences = applicationContext.getSharedPreferences("com.brilenix.arzepak.config", 0)
                // BigInteger with signum 1 reads the 16 digest bytes as a positive number.
                // toString(16) drops leading zero digits, so a digest whose first byte is 0x0A
                // gives 31 digits, and padStart restores the key to 32.
                val key = BigInteger(1, MessageDigest.getInstance("MD5").digest("currentVersions".toByteArray(Charsets.UTF_8))).toString(16).padStart(32, '0')
                // A missing entry leaves json null, and so does a stored null string.
                val json = if (sharedPreferences.contains(key)) sharedPreferences.getString(key, null) else null
                // With nothing saved, a fresh DataPackVersion is compared, so every pack whose
                // server version differs from that default gets downloaded.
                localVersions = if (json != null) Gson().fromJson(json, DataPackVersion::class.java) else DataPackVersion()

                // != uses equals, so if the saved amenities version is 3 and the server's is 4
                // while the other fields match, only shouldUpdateAmenities becomes true, and the
                // chain stores amenities and then stops.
                shouldUpdateAmenities = localVersions.amenities != currentVersions!!.amenities
                shouldUpdateUnits = localVersions.units != currentVersions!!.units
                shouldUpdateCities = localVersions.cities != currentVersions!!.cities
                shouldUpdateCountries = localVersions.countries != currentVersions!!.countries
                shouldUpdatePropertyType = localVersions.propertyTypes != currentVersions!!.propertyTypes

                // Starts the chain only after every flag and localVersions are set, since
                // callUpdateApi reads them all.
                callUpdateApi()
            }

            override fun onError(response: ApiResponse<DataPackVersion>, code: Int) {
                // Server errors, missing connectivity and transport failures all retry the whole
                // version check after 3000 ms.
                Handler().postDelayed({ getNewVersion() }, 3000)
            }

            override fun onInternetError() {
                Handler().postDelayed({ getNewVersion() }, 3000)
            }

            override fun onFail(all: Call<ApiResponse<DataPackVersion>>, t: Throwable) {
                Handler().postDelayed({ getNewVersion() }, 3000)
            }

        })
    }

    /**
     * Every start command runs a new version check, and several starts while a chain is running
     * would share the same flags and version objects.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        getNewVersion()
        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed, so an unfinished chain resumes only at the next explicit start, from the
        // versions saved so far.
        return START_NOT_STICKY
    }
}
