package com.hh.pangle.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.ChannelRequest;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;

import java.util.List;

import kotlin.Unit;
import unnamed.Callback2;
import unnamed.LoadConfig;
import unnamed.TwoArgCallback;

/**
 * The content module's channel pages for the audit shells' news tabs: a news channel's page comes from the content
 * SDK service's news feed (Pangle news, one channel).
 */
@Route(path = "/thridAd/provider/content")
public class ContentChannelProvider implements ComponentManager.ContentProvider {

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
        // the Baidu content channels (TabBaiduNewsFragment) are not joined in this build
        throw new UnsupportedOperationException("Baidu content channels are not in this build");
    }

    @Override
    public void loadContentFragment(Context context, String contentPosId, String channel, boolean needRefresh, int type,
                                    TwoArgCallback<Fragment, Runnable, Unit> callback) {
        // the Baidu content pages (TabBaiduNewsItemFragment) are not joined in this build
        throw new UnsupportedOperationException("Baidu content pages are not in this build");
    }
}
