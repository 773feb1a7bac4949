/*
 * Builds a debug model from three items, each made by a factory around a settings callback: a
 * switch, an edit field and a button. The test checks the order of the item types, that each item
 * starts from its callback's default value, and that toggling, submitting and clicking call back
 * into the settings. Every callback adds a line to saved, so one list comparison at the end checks
 * both the values and their order.
 */
package com.telmeno.core.debugtools.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syvetor.basis.utils.AppContextHolder;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A debug panel page built as the drama module builds its own (a switch, an edit field, a button): the items keep the
 * order they were appended in, start from the saved settings and hand every change back to them.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugModelTest {
    /**
     * Each settings callback adds one line here, in call order.
     */
    private final List<String> saved = new ArrayList<>();

    @Test
    public void thePanelModelIsBuiltAndItsItemsSaveThroughTheirSettings() {
        Context context = AppContextHolder.getContext();
        // The switch starts checked because its defaultValue is true.
        DebugModelItem toggle = new DebugModelItemSwitchFac().create(
                new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public void onChangeValue(Context context, boolean newValue) {
                        saved.add("switch " + newValue);
                    }

                    @Override
                    public boolean defaultValue() {
                        return true;
                    }

                    @Override
                    public String showTitle() {
                        return "Float window";
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });
        // onChangeValue decides whether a new value is kept; the item's value holds its default
        // until a submit is accepted.
        DebugModelItem url = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return "Float window url";
            }

            @Override
            public String rightButtonShow() {
                return "Edit";
            }

            @Override
            public String editDialogTitleShow() {
                return "Url";
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                saved.add("url " + newValue);
                // An empty value is rejected; the call is still recorded, as "url " with a
                // trailing space.
                return !newValue.isEmpty();
            }

            @Override
            public String defaultValue() {
                return "/drama/search";
            }
        });
        // The button's title is given to the settings constructor; only onClick is overridden.
        DebugModelItem upload = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton("Upload dramas") {
            @Override
            public void onClick(Context context) {
                saved.add("upload");
            }
        });

        // appendItem returns the model, so the calls chain, and getItems keeps the items in the
        // order they were appended.
        DebugModel model = DebugModel.newDebugModel(context, "Drama").appendItem(toggle).appendItem(url).appendItem(upload);

        assertEquals("Drama", model.getTitle());
        assertEquals(List.of(DebugModelItem.Type.SWITCH, DebugModelItem.Type.EDIT, DebugModelItem.Type.BUTTON),
                List.of(model.getItems().get(0).getType(), model.getItems().get(1).getType(),
                        model.getItems().get(2).getType()));
        DebugModelItemSwitchFac.DebugModelItemSwitch switchItem =
                (DebugModelItemSwitchFac.DebugModelItemSwitch) model.getItems().get(0);
        DebugModelItemEditFac.DebugModelItemEdit editItem = (DebugModelItemEditFac.DebugModelItemEdit) model.getItems().get(1);
        assertTrue(switchItem.isChecked());
        assertEquals("/drama/search", editItem.getValue());

        // toggle returns true and turns the switch off; the callback gets the new value, false.
        assertTrue(switchItem.toggle(context));
        assertFalse(switchItem.isChecked());
        assertTrue(editItem.submit(context, "/drama/home"));
        // The rejected empty submit returns false and leaves the value at /drama/home.
        assertFalse(editItem.submit(context, ""));
        assertEquals("/drama/home", editItem.getValue());
        ((DebugModelItemButtonFac.DebugModelItemButton) model.getItems().get(2)).click(context);

        // Four entries in call order; the rejected submit still appears, as "url ".
        assertEquals(List.of("switch false", "url /drama/home", "url ", "upload"), saved);
    }
}
