package com.telmeno.core.contentsdk.xiaoman;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telmeno.core.contentsdk.base.AdSettings;
import com.telmeno.core.contentsdk.base.module.ContentModule;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.scene.xiaoman.ExtraFunction;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanMaterial;

import java.util.Collections;

/**
 * Stand-in for the content SDK's Xiaoman module (the Xiaoman scene SDK and its adapter, not available): an entrance
 * gives one material for its place and counts shows and clicks; the scene page is a plain fragment naming the place,
 * which gives the page its title.
 */
public final class XiaomanSceneModule extends ContentModule implements IXiaomanSceneModule {

    @Override
    public String codeName() {
        return "xiaoman";
    }

    @Override
    public int getCode() {
        return 1;
    }

    @Override
    public XiaomanEntrance loadEntrance(String moduleId) {
        return new Entrance();
    }

    @Override
    public XiaomanFragment loadFragment(Activity activity, String moduleId, String itemId, String filmId) {
        return new ScenePage(moduleId);
    }

    /** One entrance: its material, and the shows and clicks reported on it. */
    public static final class Entrance implements XiaomanEntrance {
        private final XiaomanMaterial material = new XiaomanMaterial();
        public int shows;
        public int clicks;

        @Override
        public void loadMaterial(MaterialListener listener) {
            listener.onSuccess(material);
        }

        @Override
        public void loadMaterials(MaterialsListener listener) {
            listener.onSuccess(Collections.singletonList(material));
        }

        @Override
        public void statClick() {
            clicks++;
        }

        @Override
        public void statClick(XiaomanMaterial material) {
            clicks++;
        }

        @Override
        public void statShow() {
            shows++;
        }

        @Override
        public void statShow(XiaomanMaterial material) {
            shows++;
        }
    }

    private static final class ScenePage implements XiaomanFragment {
        private final String placeId;
        private ExtraFunction function;
        private AdSettings settings;

        ScenePage(String placeId) {
            this.placeId = placeId;
        }

        @Override
        public boolean backPressed() {
            return false;
        }

        @Override
        public void destroy() {
        }

        @Override
        public Fragment getNativeFragment() {
            return new PageFragment(this);
        }

        @Override
        public void setExtraFunction(ExtraFunction function) {
            this.function = function;
        }

        @Override
        public void setLoading(AdSettings adSettings) {
            this.settings = adSettings;
        }
    }

    /** The scene page: the place's name in the middle. */
    public static final class PageFragment extends Fragment {
        private final ScenePage page;

        public PageFragment() {
            this(new ScenePage(""));
        }

        PageFragment(ScenePage page) {
            this.page = page;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setGravity(Gravity.CENTER);
            text.setText("Xiaoman " + page.placeId);
            return text;
        }

        @Override
        public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
            if (page.settings != null) {
                page.settings.changeLoading(View.GONE);
            }
            if (page.function != null) {
                page.function.onReceivedTitle("Xiaoman " + page.placeId);
            }
        }
    }
}
