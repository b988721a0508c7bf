package com.ixrelin.multiartplatform.entity;

/**
 * Posted on the RxBus when the server reports the login as no longer valid; open screens then
 * clear the user data and go to the login screen.
 */
public class ExitLoginEvent {

    /**
     * Carried as the poster set it; receivers read it through isExitLogin().
     */
    private boolean exitLogin;

    public ExitLoginEvent(boolean exitLogin) {
        this.exitLogin = exitLogin;
    }

    public boolean isExitLogin() {
        return exitLogin;
    }

    public void setExitLogin(boolean exitLogin) {
        this.exitLogin = exitLogin;
    }
}
