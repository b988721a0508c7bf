// Stand-in for AgentWeb's resource class (com.just.agentweb:agentweb, not served here): the one
// colour the app names, pointing at the platform's white.
package com.just.agentweb;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int white = android.R.color.white;

        private color() {
        }
    }
}
