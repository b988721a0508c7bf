// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3, not served here): the global dialog
// settings. Only the style is kept; MessageDialog reads it when it builds its box.
package com.kongzue.dialog.util;

public class DialogSettings {

    /** Look of the dialogs. STYLE_IOS centres the texts; the others align them to the start. */
    public enum STYLE {
        STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS, STYLE_MIUI
    }

    /** Style used by the dialogs built after it is set. */
    public static STYLE style = STYLE.STYLE_MATERIAL;
}
