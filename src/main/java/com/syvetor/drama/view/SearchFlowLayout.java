/*
 * Shows search-history chips in a flow layout, newest first and capped at 10. The tags list holds
 * the data and tagViews mirrors the chip views; data changes happen at once, while view changes
 * are posted to run later on the UI thread in the order they were posted. setTags replaces the
 * data and rebuilds every chip; addTag skips duplicates, drops the oldest entry past the cap and
 * inserts at the front. Each chip is a TagTextView with a fixed style that passes its text to the
 * click listener it captured when it was created.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.drama.R;
import com.syvetor.drama.util.DimenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchFlowLayout extends FlowLayout {
    /**
     * CopyOnWriteArrayList lets the loop in addTag iterate over a snapshot without
     * ConcurrentModificationException.
     */
    private List<String> tags = new CopyOnWriteArrayList<>();
    private List<TagTextView> tagViews = new CopyOnWriteArrayList<>();
    /**
     * Captured by each chip when it is created, so setting it later only affects chips built
     * afterwards.
     */
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(String flowLayoutTag);
    }

    private void addTagView(String data) {
        TagTextView tagTextView = new TagTextView(getContext(), data, getOnTagClickListener());
        // Index 0 keeps tagViews and the child order matching tags, newest first.
        tagViews.add(0,tagTextView);
        addView(tagTextView, 0);
    }

    private void rebuildTagViews() {
        // Both the view list and the children are cleared before chips are recreated in tags
        // order.
        tagViews.clear();
        removeAllViews();

        for (int i = 0; i < tags.size(); i++) {
            TagTextView tagTextView = new TagTextView(getContext(), tags.get(i), getOnTagClickListener());
            tagViews.add(tagTextView);
            addView(tagTextView);
        }
    }

    private void removeTagView(TagTextView item) {
        // This only detaches the view; callers remove it from tagViews themselves.
        removeView(item);
    }

    public OnTagClickListener getOnTagClickListener() {
        return onTagClickListener;
    }

    /**
     * A single chip whose click forwards its text to the listener.
     */
    static class TagTextView extends androidx.appcompat.widget.AppCompatTextView {

        public TagTextView(@NonNull Context context) {
            super(context);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, String data, OnTagClickListener onTagClickListener) {
            super(context);
            bind(data, onTagClickListener);
        }

        private void applyStyle() {
            setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setGravity(Gravity.CENTER);
            // Horizontal padding comes from gz_dp_8 and vertical padding from gz_dp_4.
            setPadding(DimenUtils.getDimenPixelSize(R.dimen.gz_dp_8), DimenUtils.getDimenPixelSize(R.dimen.gz_dp_4),  DimenUtils.getDimenPixelSize(R.dimen.gz_dp_8), DimenUtils.getDimenPixelSize(R.dimen.gz_dp_4));
            setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.drama_corner_14_solid_ffffff));
        }

        private void bind(String data, OnTagClickListener onTagClickListener) {
            applyStyle();
            // Without a listener, no click handler is set and the chip does not react to taps.
            if (onTagClickListener != null) {
                setOnClickListener(v -> {
                    onTagClickListener.onTagClick(data);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            // Null data, as from the XML-style constructors, leaves the text empty.
            if (data != null) {
                setText(data);
            }
        }
    }

    public List<String> getTags() {
        // Returns the live internal list; changing it alters the data without updating any views.
        return tags;
    }

    public void setTags(List<String> tags) {
        // Null is ignored and the current tags are kept; an empty list clears all chips.
        if (tags == null) return;
        this.tags.clear();
        this.tags.addAll(tags);
        // The entries are copied into the field list now, and the rebuild runs later on the UI
        // thread.
        post(SearchFlowLayout.this::rebuildTagViews);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public boolean addTag(String data) {
        // Rejects null, empty and whitespace-only input.
        if (TextUtils.isEmpty(data) || data.trim().length() == 0) {
            return false;
        }

        // exists?
        for (String tagData : this.tags) {
            // Uses an exact, case-sensitive match; a duplicate returns false and is not moved to
            // the front.
            if (data.equals(tagData)) {
                return false;
            }
        }

        // cal current tag count , remove last
        int size = this.tags.size();
        // Example: with 10 tags, index 9 is removed and the new tag inserted, so the count stays
        // at 10.
        if (size >= 10) {
            int lastIndex = size - 1;
            this.tags.remove(lastIndex);
            post(() -> {
                // lastIndex is captured at call time, while the matching view is removed later
                // when the post runs.
                TagTextView last = tagViews.remove(lastIndex);
                if (last != null) {
                    removeTagView(last);
                }
            });
        }

        // add tag data
        this.tags.add(0, data);
        // add tag tag view
        post(() -> addTagView(data));
        return true;
    }

    public SearchFlowLayout(Context context) {

        super(context);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
