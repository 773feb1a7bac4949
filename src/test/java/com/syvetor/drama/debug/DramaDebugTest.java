/*
 * Checks the drama part of the debug panel built by DramaDebug.createDebugModel. It checks the
 * item order, and that the switch and edit items write through to DramaDebug's static state, which
 * every newly built model reads back. It also checks that the button opens its loading dialog on
 * the activity passed to click, even after an earlier activity was destroyed. Robolectric supplies
 * the application and the activities.
 */
package com.syvetor.drama.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The drama items of the debug panel (the model the main service hands out): a switch, an editable URL, a button. */
@RunWith(RobolectricTestRunner.class)
public class DramaDebugTest {

    @Test
    public void listsSwitchEditAndButtonAndKeepsTheirValues() {
        DebugModel model = DramaDebug.createDebugModel();
        List<DebugModelItem> items = model.getItems();
        // The casts below depend on this fixed order: 0 switch, 1 edit, 2 button.
        assertEquals(3, items.size());
        assertEquals(DebugModelItem.Type.SWITCH, items.get(0).getType());
        assertEquals(DebugModelItem.Type.EDIT, items.get(1).getType());
        assertEquals(DebugModelItem.Type.BUTTON, items.get(2).getType());

        DebugModelItemSwitchFac.DebugModelItemSwitch sw = (DebugModelItemSwitchFac.DebugModelItemSwitch) items.get(0);
        // The switch is off before the toggle and on after it.
        assertFalse(DramaDebug.isSwitchOn());
        assertTrue(sw.toggle(RuntimeEnvironment.getApplication()));
        assertTrue(DramaDebug.isSwitchOn());

        DebugModelItemEditFac.DebugModelItemEdit edit = (DebugModelItemEditFac.DebugModelItemEdit) items.get(1);
        assertTrue(edit.submit(RuntimeEnvironment.getApplication(), "http://127.0.0.1/float"));
        assertEquals("http://127.0.0.1/float", DramaDebug.getFloatWindowUrl());
        // A freshly built model shows the submitted URL, so the edit item takes its value from
        // DramaDebug.
        assertEquals("http://127.0.0.1/float", ((DebugModelItemEditFac.DebugModelItemEdit)
                DramaDebug.createDebugModel().getItems().get(1)).getValue());
    }

    @Test
    public void theLoadingDialogOpensOnTheScreenWhoseButtonWasPressed() {
        DebugModelItemButtonFac.DebugModelItemButton button =
                (DebugModelItemButtonFac.DebugModelItemButton) DramaDebug.createDebugModel().getItems().get(2);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        button.click(first.get());
        // The first activity is destroyed before the second click, so the dialog cannot reuse it.
        first.pause().stop().destroy();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        button.click(second);
        // The dialog's context is a ContextWrapper, so its base context is compared with the
        // second activity.
        assertSame(second, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }
}
