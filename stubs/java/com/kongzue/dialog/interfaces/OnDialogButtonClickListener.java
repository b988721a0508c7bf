// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3, not served here): button listener of
// MessageDialog. Returning true keeps the dialog open; false lets the dialog close itself.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v);
}
