/*
 * Value for one sign choice row: coin, bonus and day amounts and an enabled flag fixed at
 * construction, plus a selected flag that can change.
 */
package com.fenlevel.account;

public final class LoginSession {
    public boolean selected;
    public final int bonus;
    public final int coins;
    public final int days;
    public final boolean enabled;
    /** The platform that a sign-in row signs in with (ShareTypes' codes), 0 for the account. */
    public int platform;

    public LoginSession(int coins, int bonus, int days, boolean enabled) {
        this.coins = coins;
        this.bonus = bonus;
        this.days = days;
        this.enabled = enabled;
    }
}
