/*
 * Builds edit items for the debug panel: an ISettingEdit supplies the labels, a starting value and
 * the rule for accepting a new one, and DebugModelItemEdit keeps the value that is shown.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/** 输入项的工厂 */
public class DebugModelItemEditFac {

    public DebugModelItem create(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /** 输入项：显示当前值，输入的新值由设置决定是否接受 */
    public static class DebugModelItemEdit extends DebugModelItem {

        public interface ISettingEdit {
            String showTitle();

            String rightButtonShow();

            String editDialogTitleShow();

            boolean onChangeValue(Context context, String newValue);

            String defaultValue();
        }

        private final ISettingEdit setting;
        private String value;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
            // The starting value is read once here; later changes to the setting's default are not
            // seen.
            this.value = setting.defaultValue();
        }

        @Override
        public Type getType() {
            return Type.EDIT;
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        /**
         * Text of the button beside the value.
         */
        public String getButtonText() {
            return setting.rightButtonShow();
        }

        public String getDialogTitle() {
            return setting.editDialogTitleShow();
        }

        public String getValue() {
            return value;
        }

        /** 交给设置保存，接受了才更新显示的值 */
        public boolean submit(Context context, String newValue) {
            // The setting decides: if it rejects "abc", getValue still returns the previous value
            // and false goes back to the caller.
            boolean accepted = setting.onChangeValue(context, newValue);
            if (accepted) {
                value = newValue;
            }
            return accepted;
        }
    }
}
