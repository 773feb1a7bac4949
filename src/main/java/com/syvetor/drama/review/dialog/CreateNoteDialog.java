/*
 * Shows a layout with a title field and cancel and confirm buttons. Confirming closes the dialog
 * and passes the entered title to the listener.
 */
package com.syvetor.drama.review.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import com.syvetor.drama.R;

/** Asks for the title of a new note. */
public class CreateNoteDialog extends Dialog {

    public interface CreateNoteDialogListener {
        void onTitleConfirmed(String title);
    }

    private final CreateNoteDialogListener listener;

    public CreateNoteDialog(Activity activity, CreateNoteDialogListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gz_dialog_create_note);
        EditText titleEt = findViewById(R.id.note_title_et);
        findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        // The title is trimmed, so input of only spaces reaches the listener as an empty string.
        // The field is cleared after the callback, so showing the same dialog again starts blank.
        findViewById(R.id.sure_tv).setOnClickListener(v -> {
            dismiss();
            listener.onTitleConfirmed(titleEt.getText().toString().trim());
            titleEt.setText("");
        });
    }
}
