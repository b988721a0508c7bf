package com.ixrelin.multiartplatform.xmchat.utils;

/**
 * Soft keyboard watcher slot of BaseDialogFragment, which only declares a field of this type and
 * never sets or calls it; keyboard changes of the chat screens go through SoftKeyBoardListener.
 */
public class KeyboardObserver {
}
