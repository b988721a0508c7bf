/*
 * Declares an empty popup class with no members of its own.
 */
package com.ixrelin.multiartplatform.widget.popup;

public class BottomDateSelectPop {
}
