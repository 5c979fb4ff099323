/*
 * Declares the push plugin contract under its PLUGIN_TYPE: adding and removing tags and aliases,
 * starting and stopping push, and scheduling a notification by title.
 */
package com.valnenex.game.sdk;

public interface DywPush extends DywPlugin {

    int PLUGIN_TYPE = DywConstants.PLUGIN_TYPE_PUSH;

    void addTags(String... tags);

    void removeTags(String... tags);

    void addAlias(String alias);

    void removeAlias(String alias);

    void startPush();

    void stopPush();

    void scheduleNotification(final String title);

}
