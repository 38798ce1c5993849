/*
 * Read-only option filled from JSON; cost stays text, shown by VipAdapter exactly as received
 * before 元.
 */
package com.mimevan.changge.model.response;

/** One VIP option: its title, its cost in yuan and the action that orders it. */
public class CoinChangeModel {
    String title;
    String cost;
    String action;

    public String getTitle() {
        return title;
    }

    public String getCost() {
        return cost;
    }

    public String getAction() {
        return action;
    }
}
