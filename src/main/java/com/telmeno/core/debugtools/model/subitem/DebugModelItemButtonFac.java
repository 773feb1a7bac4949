/*
 * Builds button items for the debug panel: a MISettingButton supplies the title and the click
 * action, and DebugModelItemButton wraps it and answers BUTTON as its type.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/** 按钮项的工厂 */
public class DebugModelItemButtonFac {

    public DebugModelItem create(MISettingButton setting) {
        return new DebugModelItemButton(setting);
    }

    /** 按钮的标题和点击动作 */
    public abstract static class MISettingButton {

        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public abstract void onClick(Context context);
    }

    public static class DebugModelItemButton extends DebugModelItem {

        private final MISettingButton setting;

        DebugModelItemButton(MISettingButton setting) {
            this.setting = setting;
        }

        @Override
        public Type getType() {
            return Type.BUTTON;
        }

        @Override
        public String getTitle() {
            // Read from the setting on each call; the setting's title is fixed when it is
            // constructed.
            return setting.getTitle();
        }

        public void click(Context context) {
            // Passes the caller's context straight to the setting's action.
            setting.onClick(context);
        }
    }
}
