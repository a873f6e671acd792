/*
 * A plain stand-in for the Xiaomi MiPush SDK (not served by any registry), written for this app:
 * one push message; the app reads its content (JSON), and a notified message is one shown in
 * the notification shade.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String content;
    private boolean notified;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isNotified() {
        return notified;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }
}
