/*
 * Custom notification layout that fills itself from DataCenter: updateContent picks one drama
 * item, binds its title, subtitle and source tag, then loads its cover with Glide into the same
 * views. The callback passed to updateContent gets false when no item can be found in the history
 * path. It gets true as soon as the text is bound and true again when the cover bitmap arrives, so
 * a caller that posts on every true result posts twice per successful cover load. The bound title,
 * subtitle and source tag stay on the inherited fields for click and show tracking.
 */
package com.syvetor.drama.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsContentItem;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.util.DimenUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import kotlin.Unit;

import unnamed.BoolListener;
import unnamed.DramaInfo;
import unnamed.PushEventTracker;

public class DramaNotificationRemoteViews extends IDramaNotificationRemoteViews {
    static final String ACTION_CLOSE = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
            new byte[]{});
    private final Context context;
    private final int cornerRadius;
    private final int coverWidth;
    private final int coverHeight;
    /**
     * Result of the Xiaomi ROM check; null means it has not been checked yet for this instance.
     */
    private Boolean xiaomiCache;

    /**
     * Wires the close view to a broadcast PendingIntent (request code 0, FLAG_UPDATE_CURRENT) and
     * converts the cover corner radius and size from dimension resources to pixels once.
     */
    public DramaNotificationRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.gz_drama_notification_view);
        this.context = context;
        Intent intent = new Intent(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                new byte[]{}));
        int requestCode = 0;
        int closeViewId = R.id.close;
        PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(closeViewId, broadcast);
        cornerRadius = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_5);

        coverWidth = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_55);

        coverHeight = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_72);
    }


    /**
     * Binds the first list entry as a returning user. A null list, an empty list or a null first
     * element gives false through the callback.
     */
    private Unit bindFirstDrama(BoolListener<Boolean> callback, List<DramaItem> dramaItems) {
        if (dramaItems != null && !dramaItems.isEmpty()) {
            DramaItem dramaItem = dramaItems.get(0);
            if (dramaItem != null) {
                bindDramaItem(dramaItem, false, callback);
                return null;
            }
        }
        callback.onResult(false);
        return null;
    }

    /**
     * Xiaomi devices get the value 8 applied to both padding views; the ROM is checked once and
     * cached.
     */
    private void bindDramaItem(DramaItem dramaItem, boolean isNewUser, BoolListener<Boolean> callback) {
        if (this.xiaomiCache == null) {
            Boolean result = RomUtils.isXiaomi();
            this.xiaomiCache = result;
        }
        if (xiaomiCache) {
            setInt(R.id.l_padding, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                    new byte[]{}), 8);
            setInt(R.id.r_padding, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                    new byte[]{}), 8);
        }
        String title = dramaItem.dramaTitle();
        dramaTitle = title;

        // Titles longer than 8 characters are shortened
        if (title.length() > 8) {
            // For a 10-character title the view shows the first 8 characters plus the suffix,
            // while dramaTitle keeps the full title for tracking.
            String shortTitle = dramaTitle.substring(0, 8) + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                    new byte[]{});
            setTextViewText(R.id.title, shortTitle);
        } else {
            setTextViewText(R.id.title, title);
        }
        // New users get a fixed subtitle; others get one built around getReceiveFinishAwardNo.
        if (isNewUser) {
            String s = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            subTitle = s;
            setTextViewText(R.id.sub_title, s);
        } else {
            String v = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + dramaItem.getReceiveFinishAwardNo()
                    + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            subTitle = v;
            setTextViewText(R.id.sub_title, v);
        }
        sourceTag = dramaItem.sourceTag;
        // Reports success before the cover loads, so the caller can post the text at once.
        callback.onResult(true);
        String imgUrl = "";
        // Source type 1 takes the cover from gzdpDrama and every other type from gzKsDrama's
        // episode info; if either is missing, the URL stays empty.
        if (dramaItem.dramaSourceType == 1) {
            DramaInfo dramaInfo = dramaItem.gzdpDrama;
            if (dramaInfo != null) {
                imgUrl = dramaInfo.coverImage;
            }
        } else {
            KsContentItem ksContentItem = dramaItem.gzKsDrama;
            if (ksContentItem != null) {
                KsContentItem.Info info = ksContentItem.episodeInfo;

                if (info != null) {
                    imgUrl = info.coverUrl;
                }
            }
        }
        // Clears the previous cover so old artwork never shows beside the new text; exceptions
        // here are swallowed.
        try {
            setImageViewBitmap(R.id.drama_cover, null);
        } catch (Exception e) {
        }
        // Loads asynchronously at the precomputed size with rounded corners. A ready bitmap is set
        // and triggers a second true result; returning false leaves Glide's normal handling in
        // place.
        Glide.with(AppContextHolder.getApplication())
                .asBitmap()
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            setImageViewBitmap(R.id.drama_cover, resource);
                        } catch (Exception e) {
                        }
                        callback.onResult(true);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // On failure the callback is not called again, so only the text-only post
                        // stands.
                        return false;
                    }
                })
                .optionalTransform(new RoundedCornersTransformation(cornerRadius)).load(imgUrl).submit(coverWidth, coverHeight);

        // Reported once per bind, when the load is submitted rather than when the cover arrives.
        PushEventTracker.reportPushShown(dramaTitle, subTitle, sourceTag);
    }

    @Override
    public void updateContent(BoolListener<Boolean> callback) {
        DataCenter.Companion companionInstance = DataCenter.Companion;
        DramaItem listener = companionInstance.getInstance().getListener();

        if (listener == null) {
            DramaItem withdrawState = companionInstance.getInstance().getWithdrawState();
            if (withdrawState != null) {
                bindDramaItem(withdrawState, false, callback);
            } else {
                companionInstance.getInstance().requestDramaListHistory(new FirstDramaCallback(this, callback));
            }
        } else {
            bindDramaItem(listener, true, callback);
        }
    }

    /**
     * Public entry point that forwards a loaded drama list to bindFirstDrama.
     */
    public Unit onDramaListLoaded(BoolListener<Boolean> boolBoolListener, List<DramaItem> dramaItems) {
        return bindFirstDrama(boolBoolListener, dramaItems);
    }
}
