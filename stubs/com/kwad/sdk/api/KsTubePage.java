/* Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk): no network; written from this app's call sites. */
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;
import com.kwad.sdk.api.tube.TubeCatalogue;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import com.kwad.sdk.api.tube.request.KSTubeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Tube (drama theatre) page over the local catalogue: list and by-id requests answer on the main thread;
 * its fragment lists the dramas and reports a tapped one to the page-interact listener.
 */
public class KsTubePage {

    private static final int ERROR_CATALOGUE = -1;

    private final KSTubeParam param;
    private PageInteractListener pageInteractListener;
    private TubeFragment fragment;

    KsTubePage(KSTubeParam param) {
        this.param = param != null ? param : KSTubeParam.obtain();
    }

    /** Told which drama the user tapped on the tube page. */
    public interface PageInteractListener {
        void onTubeClick(KSTubeChannelData data);
    }

    private interface Query {
        List<KSTubeChannelData> run(List<KSTubeChannelData> all);
    }

    public void setPageInteractListener(PageInteractListener listener) {
        this.pageInteractListener = listener;
    }

    /** Page {@code page} (1-based) of {@code pageSize} dramas; an empty list past the end. */
    public void requestTube(int page, int pageSize, KSTubeLoadListener listener) {
        answer(listener, all -> {
            int from = Math.max(0, (page - 1) * Math.max(0, pageSize));
            int to = Math.min(all.size(), from + Math.max(0, pageSize));
            return from < to ? new ArrayList<>(all.subList(from, to)) : new ArrayList<>();
        });
    }

    /** The dramas with the given ids, in the order asked; unknown ids are left out. */
    public void requestTube(List<Long> ids, KSTubeLoadListener listener) {
        answer(listener, all -> {
            List<KSTubeChannelData> found = new ArrayList<>();
            for (Long id : ids) {
                for (KSTubeChannelData data : all) {
                    if (id != null && data.getTubeId() == id) {
                        found.add(data);
                        break;
                    }
                }
            }
            return found;
        });
    }

    /** A player page for the drama, starting at episode 1; null when no drama is given. */
    public KsContentPage loadTubeContentPage(KSTubeChannelData data) {
        return data == null ? null : new KsContentPage(data);
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new TubeFragment();
            fragment.page = this;
        }
        return fragment;
    }

    private void answer(KSTubeLoadListener listener, Query query) {
        AdSupport.post(() -> {
            List<KSTubeChannelData> result;
            try {
                result = query.run(TubeCatalogue.channels(param));
            } catch (Exception e) {
                listener.onError(ERROR_CATALOGUE, "tube catalogue unavailable: " + e.getMessage());
                return;
            }
            listener.onSuccess(new KSTubeResult(result));
        });
    }

    /** Lists the catalogue, one row per drama. */
    public static class TubeFragment extends Fragment {

        KsTubePage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout list = new LinearLayout(requireContext());
            list.setOrientation(LinearLayout.VERTICAL);
            ScrollView scroll = new ScrollView(requireContext());
            scroll.addView(list);
            if (page == null) {
                return scroll;
            }
            List<KSTubeChannelData> dramas;
            try {
                dramas = TubeCatalogue.channels(page.param);
            } catch (Exception e) {
                TextView error = new TextView(requireContext());
                error.setText("Tube catalogue unavailable");
                list.addView(error);
                return scroll;
            }
            for (KSTubeChannelData data : dramas) {
                TextView row = new TextView(requireContext());
                row.setText(data.getTubeName() + " \u00b7 " + data.getTotalEpisodeCount() + " episodes");
                row.setTextColor(Color.BLACK);
                row.setPadding(32, 32, 32, 32);
                row.setOnClickListener(v -> {
                    if (page.pageInteractListener != null) {
                        page.pageInteractListener.onTubeClick(data);
                    }
                });
                list.addView(row);
            }
            return scroll;
        }
    }
}
