/*
 * Builds switch items for the debug panel: an ISettingSwitch supplies the title, the starting
 * state, whether it may be toggled and where changes go, and DebugModelItemSwitch holds the
 * current state.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/** 开关项的工厂 */
public class DebugModelItemSwitchFac {

    public DebugModelItem create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    /** 开关项：初值取自设置，切换时交给设置保存 */
    public static class DebugModelItemSwitch extends DebugModelItem {

        public interface ISettingSwitch {
            void onChangeValue(Context context, boolean newValue);

            boolean defaultValue();

            String showTitle();

            boolean canClick();
        }

        private final ISettingSwitch setting;
        private boolean checked;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
            // Read once here; after this the item's state changes only through toggle.
            this.checked = setting.defaultValue();
        }

        @Override
        public Type getType() {
            return Type.SWITCH;
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean canClick() {
            return setting.canClick();
        }

        /** 切换开关；不可点时不变 */
        public boolean toggle(Context context) {
            // When the setting refuses clicks, the state is left as it is and false tells the
            // caller nothing changed.
            if (!setting.canClick()) {
                return false;
            }
            checked = !checked;
            // The setting gets the state after the flip, e.g. true when the switch was off.
            setting.onChangeValue(context, checked);
            return true;
        }
    }
}
