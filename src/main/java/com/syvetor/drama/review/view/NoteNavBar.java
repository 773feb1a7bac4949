/*
 * navType picks which of the three bars is visible, and each click updates local state before
 * forwarding to the listener. showNoteList fills the shared panel in one of two modes: the user's
 * notes from NoteManager to pick from, or a pending new note built from the selection. params and
 * pendingNote link showNoteList, the done button and a note-row click, and resetState clears them.
 * showNoteList does not change navType, so the caller must also set 3 or 4 to make the panel
 * visible.
 */
package com.syvetor.drama.review.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.review.adapter.NoteContentViewHolder;
import com.syvetor.drama.review.bean.NoteActionParams;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.NoteManager;

/**
 * The browser's bottom bar. Browsing (nav type 1): back, home, reload, collect. Collecting (2): switch between
 * browsing and selecting text, add the selection to a note, cancel, quit. Choosing a note for the selection (3) or
 * showing the new note it starts (4): a list, "new note", "done" and "close".
 */
public class NoteNavBar extends FrameLayout {

    public interface NoteNavBarListener {
        void onAddNoteTo();

        void onBack();

        void onCancel();

        void onCreateNote();

        void onEnterCollectMode();

        void onFinish(NoteBean finishNoteBean);

        void onHome();

        void onQuitCollectMode();

        void onQuiteSelectNote();

        void onRefreshLoading();

        void onToggleBrowseType(int browseType);
    }

    private NoteNavBarListener listener;
    private final View browseBar;
    private final View collectBar;
    private final View notePanel;
    private final TextView homeTv;
    private final TextView selectModeTv;
    private final TextView panelTitleTv;
    private final TextView finishTv;
    private final NoteAdapter adapter = new NoteAdapter();

    /**
     * Holds 1 for browse, 2 for collect, and 3 or 4 for the note panel. setNavType tests each
     * value exactly, so any other number hides all three bars.
     */
    private int navType = 1;
    /**
     * Holds 1 or 2 and is flipped by the select-mode button. setNavType never resets it, so
     * leaving and re-entering collect mode keeps the last choice.
     */
    private int browseType = 1;
    private String currentUrl = "";
    /**
     * Set by showNoteList and cleared by resetState. While it is null, a click on a note row does
     * nothing.
     */
    private NoteActionParams params;
    /**
     * Non-null only after a create-note showNoteList. The done button passes it to onFinish as it
     * is, so it may be null.
     */
    private NoteBean pendingNote;

    public NoteNavBar(@NonNull Context context) {
        this(context, null);
    }

    public NoteNavBar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.gz_note_nav_bar, this, true);
        browseBar = findViewById(R.id.browse_bar_ll);
        collectBar = findViewById(R.id.collect_bar_ll);
        notePanel = findViewById(R.id.note_panel_ll);
        homeTv = findViewById(R.id.home_tv);
        selectModeTv = findViewById(R.id.select_mode_tv);
        panelTitleTv = findViewById(R.id.note_panel_title_tv);
        finishTv = findViewById(R.id.finish_tv);
        RecyclerView list = findViewById(R.id.note_list_rv);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);

        findViewById(R.id.back_tv).setOnClickListener(v -> {
            if (listener != null) listener.onBack();
        });
        homeTv.setOnClickListener(v -> {
            if (listener != null) listener.onHome();
        });
        findViewById(R.id.refresh_tv).setOnClickListener(v -> {
            if (listener != null) listener.onRefreshLoading();
        });
        findViewById(R.id.collect_tv).setOnClickListener(v -> {
            // The bar switches before the listener is called, so the listener already sees navType
            // 2.
            setNavType(2);
            if (listener != null) listener.onEnterCollectMode();
        });
        selectModeTv.setOnClickListener(v -> {
            // Toggles between the two values, for example 1 becomes 2, and the button shows as
            // selected exactly while the value is 2.
            browseType = browseType == 1 ? 2 : 1;
            selectModeTv.setSelected(browseType == 2);
            if (listener != null) listener.onToggleBrowseType(browseType);
        });
        findViewById(R.id.add_to_tv).setOnClickListener(v -> {
            if (listener != null) listener.onAddNoteTo();
        });
        findViewById(R.id.cancel_tv).setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
        });
        findViewById(R.id.quit_collect_tv).setOnClickListener(v -> {
            setNavType(1);
            if (listener != null) listener.onQuitCollectMode();
        });
        findViewById(R.id.create_note_tv).setOnClickListener(v -> {
            if (listener != null) listener.onCreateNote();
        });
        finishTv.setOnClickListener(v -> {
            NoteBean note = pendingNote;
            if (listener != null) listener.onFinish(note);
        });
        findViewById(R.id.close_panel_tv).setOnClickListener(v -> {
            // Clears params and empties the list before going back to the collect bar, so a row
            // from the closed panel can no longer add the selection.
            resetState();
            setNavType(2);
            if (listener != null) listener.onQuiteSelectNote();
        });
        // Starts in browse mode with only the browse bar visible.
        setNavType(1);
    }

    public void setListener(NoteNavBarListener listener) {
        this.listener = listener;
    }

    public void setFromHome(boolean fromHome) {
        homeTv.setVisibility(fromHome ? VISIBLE : GONE);
    }

    public boolean isCollectMode() {
        // True for 2, 3 and 4, so the note panel also counts as collecting.
        return navType != 1;
    }

    public int getNavType() {
        return navType;
    }

    public void setNavType(int navType) {
        this.navType = navType;
        browseBar.setVisibility(navType == 1 ? VISIBLE : GONE);
        collectBar.setVisibility(navType == 2 ? VISIBLE : GONE);
        notePanel.setVisibility(navType == 3 || navType == 4 ? VISIBLE : GONE);
    }

    public void updateUrl(String url) {
        currentUrl = url;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /** Shows the notes the selection can go to, or the new note it starts. */
    public void showNoteList(NoteActionParams params) {
        this.params = params;
        // The create path builds the note locally: the id comes from NoteManager's nextNoteId, and
        // the contents are a fresh list holding only the selection.
        if (params.action == NoteActionParams.ACTION_CREATE_NOTE) {
            NoteBean note = new NoteBean();
            note.setId(NoteManager.getInstance().nextNoteId());
            note.setTitle(params.title);
            note.setUserId(params.userId);
            List<NoteContentBean> contents = new ArrayList<>();
            contents.add(params.content);
            note.setContents(contents);
            pendingNote = note;
            panelTitleTv.setText(params.title);
            finishTv.setVisibility(VISIBLE);
            // The list shows that single content, marked as new; the done button is what hands the
            // note on.
            adapter.showContents(contents, params.content);
        } else {
            pendingNote = null;
            panelTitleTv.setText(R.string.note_choose_title);
            finishTv.setVisibility(GONE);
            // Rows show each note's title and its number of contents, and clicking a row goes to
            // onNoteChosen.
            adapter.showNotes(NoteManager.getInstance().getNotes());
        }
    }

    /** Back to no pending note and an empty list. */
    public void resetState() {
        params = null;
        pendingNote = null;
        // Uses an empty list rather than null, so getItemCount and binding still work after a
        // reset.
        adapter.showNotes(new ArrayList<>());
    }

    private void onNoteChosen(NoteBean note) {
        if (params == null) {
            return;
        }
        // Adds the selection to the chosen note's own contents list in place, creating the list
        // only if it is null, then reports that same note through onFinish.
        List<NoteContentBean> contents = note.getContents() == null ? new ArrayList<>() : note.getContents();
        contents.add(params.content);
        note.setContents(contents);
        if (listener != null) listener.onFinish(note);
    }

    /**
     * Runs in two modes, chosen by whether contents is set: content rows, or note rows. showNotes
     * clears contents to switch back to note rows.
     */
    private class NoteAdapter extends RecyclerView.Adapter<NoteContentViewHolder> {
        private List<NoteBean> notes = new ArrayList<>();
        private List<NoteContentBean> contents;
        private NoteContentBean newContent;

        void showNotes(List<NoteBean> notes) {
            this.notes = notes;
            this.contents = null;
            this.newContent = null;
            notifyDataSetChanged();
        }

        void showContents(List<NoteContentBean> contents, NoteContentBean newContent) {
            this.contents = contents;
            this.newContent = newContent;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public NoteContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NoteContentViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gz_note_content_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NoteContentViewHolder holder, int position) {
            if (contents != null) {
                NoteContentBean content = contents.get(position);
                holder.noteContentTv.setText(content.getContent());
                // DateFormat.format reads getTime as epoch milliseconds.
                holder.timeTv.setText(DateFormat.format("yyyy-MM-dd HH:mm", content.getTime()));
                // Compares by identity, not equality, so only the exact object passed as
                // newContent gets the new icon and the flicker.
                boolean isNew = content == newContent;
                holder.newIconTv.setVisibility(isNew ? VISIBLE : GONE);
                // Removes any click listener left from a note row, because view holders are reused
                // across both modes.
                holder.rootViewCl.setOnClickListener(null);
                if (isNew) {
                    holder.startFlickerAnimate();
                }
            } else {
                NoteBean note = notes.get(position);
                holder.noteContentTv.setText(note.getTitle());
                // The time field shows the count of contents instead, with 0 when the list is
                // null.
                int count = note.getContents() == null ? 0 : note.getContents().size();
                holder.timeTv.setText(String.valueOf(count));
                holder.newIconTv.setVisibility(GONE);
                holder.rootViewCl.setOnClickListener(v -> onNoteChosen(note));
            }
        }

        @Override
        public int getItemCount() {
            // Matches the mode chosen in onBindViewHolder, so the count always comes from the list
            // being bound.
            return contents != null ? contents.size() : notes.size();
        }
    }
}
