package com.hh.pangle.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.ChannelRequest;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.telmeno.core.contentsdk.baidu.BaiduInfoFragment;
import com.telmeno.core.contentsdk.base.info.InfoCard;
import com.telmeno.core.contentsdk.base.module.LoaderFactory;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import unnamed.Callback2;
import unnamed.LoadConfig;
import unnamed.TwoArgCallback;

/**
 * The content module's channel pages for the audit shells' news tabs: a news channel's page comes from the content
 * SDK service's news feed (Pangle news, one channel); the Baidu news tabs' channels come from the content server's
 * config of their content position, and a channel's page is the content SDK's Baidu page of the channel.
 */
@Route(path = "/thridAd/provider/content")
public class ContentChannelProvider implements ComponentManager.ContentProvider {
    /** Between a tab entry's title and its channel id. */
    static final String CHANNEL_SEPARATOR = "_";

    @Override
    public void init(Context context) {
    }

    @Override
    public void loadChannelFragment(Context context, String channel, LoadConfig config, Callback2<Fragment, Unit> callback) {
        IThirdGGSdkService service = ComponentManager.getThirdGGSdkService();
        if (service == null || service.getNewsService() == null) {
            return;
        }
        service.getNewsService().openNewsOneTab(context, channel, config, callback);
    }

    @Override
    public void setupFragment(Fragment fragment, boolean needRefresh, int type) {
        // the news page is made with its refresh animation on (see NewsLoader); nothing is left to set
    }

    @Override
    public void loadChannels(Context context, ChannelRequest request, Callback2<List<?>, Unit> callback) {
        // The content server's config of the scene's content position names its Baidu channels (the config's default
        // channel when it names none). Each tab entry is a title and a channel; the config gives no channel names, so
        // a channel is titled by its id. A failed request hands null.
        new ContentNetworkController(context).getContentConfig(request.scene).setListener(config -> {
            if (config == null) {
                callback.invoke(null);
                return;
            }
            List<String> channelIds = config.channelIds;
            if (channelIds == null || channelIds.isEmpty()) {
                channelIds = Collections.singletonList(String.valueOf(config.getChannelId()));
            }
            List<String> tabs = new ArrayList<>();
            for (String channelId : channelIds) {
                tabs.add(channelId + CHANNEL_SEPARATOR + channelId);
            }
            callback.invoke(tabs);
        }).setErrorListener(error -> callback.invoke(null)).requestWithLogin();
    }

    @Override
    public void loadContentFragment(Context context, String contentPosId, String channel, boolean needRefresh, int type,
                                    TwoArgCallback<Fragment, Runnable, Unit> callback) {
        // The channel's Baidu page of the content position (the page asks the content server for the position's config
        // when it is shown); it refreshes by a fresh request of its content. The Baidu page has no refresh flag or style
        // to set, so needRefresh and type are left. The tabs hand a page their whole entry: its channel id ends it.
        String channelId = channel.substring(channel.lastIndexOf(CHANNEL_SEPARATOR) + 1);
        InfoCard card = InfoCard.newBuilder(contentPosId).build();
        BaiduInfoFragment page = (BaiduInfoFragment) ModuleRegistry.getModule(LoaderFactory.class)
                .createLoader(context, card, null).createFragment(channelId);
        callback.invoke(page, page::requestData);
    }
}
