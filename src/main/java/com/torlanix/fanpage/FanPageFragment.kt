package com.torlanix.fanpage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiCallExecutor
import app.checkout.PhoneSharePrefsHolder
import app.rx.BaseSubscriber
import com.facebook.FacebookSdk
import com.torlanix.base.facebook.model.FBData
import com.torlanix.fanpage.event.FanpageViewClickEvent
import common.UrlHelper
import config.AppConfig
import de.greenrobot.event.EventBus
import fanpage.FanpageAdapter
import io.reactivex.disposables.CompositeDisposable
import launcher.ActivityLauncher
import modules.MemberModuleType
import services.RetrofitServices
import settings.AppSettings

/**
 * The shop's fan page screen, opened from the drawer's fan page item when the fan page is not
 * shown as a web page (argument "bundle.ismodifytitle"): the page's feed from the Graph API
 * (the FacebookPage module's page id), one FanpageAdapter row a post. A photo opens its pictures
 * (FanPageLargePicActivity), a video post its player (FanPageYouTubeActivity).
 */
class FanPageFragment : Fragment() {

    /** The app's client access token ("app id|client token"), which the feed, pictures and photos are asked with. */
    private val token = FacebookSdk.getApplicationId() + "|" + FacebookSdk.getClientToken()
    private val posts = ArrayList<FBData>()
    private val adapter = FanpageAdapter(posts, PhoneSharePrefsHolder(0).apply { prefs = token })
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FanPageFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pageId = AppSettings.getPageInfo(MemberModuleType.FacebookPage)?.pageId
        disposables.add(
            ApiCallExecutor.execute(RetrofitServices.facebook.service.getFBPosts(pageId, FIELDS, token))
                .subscribeWith(object : BaseSubscriber<String>() {
                    override fun onNext(feed: String) {
                        posts.clear()
                        posts.addAll(AppConfig.gson.fromJson(feed, Feed::class.java).data.orEmpty())
                        adapter.notifyDataSetChanged()
                    }
                })
        )
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** A post's photo (3) opens its pictures; its video (5) the player for the video its link names. */
    fun onEventMainThread(event: FanpageViewClickEvent) {
        when (event.position) {
            3 -> startActivity(Intent(requireContext(), FanPageLargePicActivity::class.java)
                .putExtra("id", event.fbData.objectId).putExtra("token", token))
            5 -> ActivityLauncher.openVideo(requireContext(), UrlHelper(event.fbData.link.orEmpty()).videoId)
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /** The feed reply: its posts. */
    private class Feed(val data: List<FBData>?)

    private companion object {
        /** The post fields FBData reads. */
        const val FIELDS = "type,status_type,from,created_time,object_id,child_attachments,message,name,link,picture"
    }
}
