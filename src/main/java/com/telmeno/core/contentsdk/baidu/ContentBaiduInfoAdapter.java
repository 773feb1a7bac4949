/*
 * Feeds the Baidu info list two row kinds: StringHolder items become ad rows, all others info
 * rows. setData copies the given items into the adapter's own list but doesn't notify observers,
 * so callers must call notifyDataSetChanged afterwards. The removal listener is handed to each ad
 * row when it is bound, so recycled rows pick up the latest one.
 */
package com.telmeno.core.contentsdk.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentImpressionHandler;
import unnamed.StringHolder;
import unnamed.TimedContentInfo;

/**
 * The rows of the Baidu info list: a Baidu item for each info item, and an ad for each place held for one; an ad
 * row that loads nothing tells the listener to take its place out.
 */
final class ContentBaiduInfoAdapter extends BaseAdapter {
    private static final int TYPE_INFO = 0;
    private static final int TYPE_AD = 1;

    private final List<ContentImpressionHandler> data = new ArrayList<>();
    private ContentBaiduInfoItemXmView.OnItemRemovedListener onItemRemovedListener;

    void setData(List<ContentImpressionHandler> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
    }

    void setOnItemRemovedListener(ContentBaiduInfoItemXmView.OnItemRemovedListener listener) {
        this.onItemRemovedListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ContentImpressionHandler getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are added or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two TYPE constants that getItemViewType returns.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position) instanceof StringHolder ? TYPE_AD : TYPE_INFO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentImpressionHandler item = data.get(position);
        if (item instanceof StringHolder) {
            // A recycled view is reused only when it is of the matching class; otherwise a new one
            // is made.
            ContentBaiduInfoItemXmView adView = convertView instanceof ContentBaiduInfoItemXmView
                    ? (ContentBaiduInfoItemXmView) convertView : new ContentBaiduInfoItemXmView(parent.getContext());
            adView.setListener(onItemRemovedListener);
            adView.bindAd((StringHolder) item);
            return adView;
        }
        ContentBaiduInfoItemBaiduView infoView = convertView instanceof ContentBaiduInfoItemBaiduView
                ? (ContentBaiduInfoItemBaiduView) convertView : new ContentBaiduInfoItemBaiduView(parent.getContext());
        // Items that aren't TimedContentInfo bind null.
        infoView.bindData(item instanceof TimedContentInfo ? (TimedContentInfo) item : null);
        // Impression is reported on every bind, including when a scrolled-away row is bound again.
        if (item instanceof TimedContentInfo) {
            ((TimedContentInfo) item).onImpression(infoView);
        }
        return infoView;
    }
}
