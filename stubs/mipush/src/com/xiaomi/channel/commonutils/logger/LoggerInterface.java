/*
 * A plain stand-in for the Xiaomi MiPush SDK (not served by any registry), written for this app:
 * the log sink an app hands to Logger.setLogger.
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {

    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
