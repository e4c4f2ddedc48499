/*
 * Supplies onboarding pages to a ViewPager from a list of OnBoardingModel items. instantiateItem
 * inflates each page, shows either a Glide-loaded image or a muted looping video according to
 * mediaType, and fills the title and description. The page view itself is the key passed back to
 * isViewFromObject and destroyItem.
 */
package com.brilenix.arzepak.adapter.onBoarding

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.onBoarding.OnBoardingModel
import com.bumptech.glide.Glide

class AdapterOnBoardingViewPager(
    val mContext: Context,
    onBoardingList: Collection<OnBoardingModel>
) : PagerAdapter() {

    private var onBoardingList = ArrayList<OnBoardingModel>()

    init {
        // The cast keeps the caller's collection instead of copying it, so it must really be an
        // ArrayList or construction throws ClassCastException.
        this.onBoardingList = onBoardingList as ArrayList<OnBoardingModel>
    }

    override fun getCount(): Int {
        return onBoardingList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.on_boarding_view_pager_item, collection, false)

        val image: ImageView = view.findViewById(R.id.onboard_iv_image)
        val video: VideoView = view.findViewById(R.id.vvOnBoardingItem)

        when (onBoardingList[position].mediaType) {
            MediaTypes.IMAGE, MediaTypes.GIF->
            {
                video.visibility = View.GONE
                image.visibility = View.VISIBLE
                Glide.with(mContext)
                    .let { if (onBoardingList[position].mediaType == MediaTypes.GIF) it.asGif() else it.asDrawable() }
                    .load(Integer.valueOf(onBoardingList[position].mediaLink))
                    .fitCenter()
                    .into(image)
                    .clearOnDetach()
            }

            MediaTypes.VIDEO ->
            {
                video.visibility = View.VISIBLE
                image.visibility = View.GONE
                // The link is appended to this package's android.resource URI, so it must name a
                // raw resource bundled with the app.
                video.setVideoURI(
                    Uri.parse(
                        "android.resource://" +
                                mContext.packageName +
                                "/" +
                                onBoardingList[position].mediaLink
                    )
                )

                // Muting and looping are set only once the player is prepared; start() can run
                // earlier because VideoView waits for preparation.
                video.setOnPreparedListener { mp ->
                    mp.setVolume(0f, 0f)
                    mp.isLooping = true
                }
                video.start()
            }

            null -> {}
        }


        val title: TextView = view.findViewById(R.id.onboard_tv_title)
        title.text = onBoardingList[position].title
        val description: TextView = view.findViewById(R.id.onboard_tv_paragraph)
        description.text = onBoardingList[position].description
        (collection as ViewPager).addView(view, 0)
        return view
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * POSITION_NONE marks every page stale, so notifyDataSetChanged destroys and re-inflates them
     * all.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

}
