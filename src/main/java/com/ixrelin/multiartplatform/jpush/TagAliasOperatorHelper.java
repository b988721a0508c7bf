package com.ixrelin.multiartplatform.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * Hands push alias requests to JPush. Each request carries a sequence number, which JPush echoes
 * in its result callback.
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "JPushTagAlias";

    /**
     * The only action handleAction acts on.
     */
    public static final int ACTION_SET = 2;

    /**
     * volatile, so a thread that sees a non-null instance also sees it fully built.
     */
    private static volatile TagAliasOperatorHelper sInstance;

    /**
     * One request: the action (ACTION_SET), and for alias actions the alias itself.
     */
    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{action=" + action + ", alias=" + alias + ", isAliasAction=" + isAliasAction + "}";
        }
    }

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        // Double-checked: the lock is taken only while no instance exists. Every later call reads
        // the field without locking.
        if (sInstance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (sInstance == null) {
                    sInstance = new TagAliasOperatorHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Sets the alias for ACTION_SET alias requests; other requests, and an empty alias, are only
     * logged.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // Nothing reaches JPush without both a context and a request.
        if (context == null || tagAliasBean == null) {
            Log.w(TAG, "handleAction: no context or request");
            return;
        }
        if (tagAliasBean.isAliasAction && tagAliasBean.action == ACTION_SET) {
            if (tagAliasBean.alias == null || tagAliasBean.alias.isEmpty()) {
                Log.w(TAG, "handleAction: empty alias, nothing set");
                return;
            }
            // The application context is passed rather than the caller's, so no activity is handed
            // on.
            JPushInterface.setAlias(context.getApplicationContext(), sequence, tagAliasBean.alias);
        } else {
            Log.w(TAG, "handleAction: unsupported request " + tagAliasBean);
        }
    }
}
