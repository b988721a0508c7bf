// Stand-in for PLDroidPlayer (Qiniu player, vendor jar + .so, not served here).
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
