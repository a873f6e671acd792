/*
 * A message hub that routes Bundles by string id in two directions. Observers registered under an
 * id are pushed the Bundle given to notifySpecificObserver, and any number may share one id.
 * Observables are pulled: passBackSpecificObservableData asks the single Observable stored for an
 * id and returns its Bundle, or null. Failed lookups and duplicate ids are only logged, never
 * thrown.
 */
package com.lanlavel.dpsmart.lib;

import android.os.Bundle;

import com.lanlavel.dpsmart.bean.LogUtil;
import com.lanlavel.dpsmart.interfaces.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心
 */
public final class MessageCenter {
    private final String TAG = "MessageCenter:";
    private static MessageCenter messageCenter;
    private Map<String, List<Observer>> observerMap;
    private Map<String, Observable> observableMap;

    public MessageCenter() {
        observerMap = new HashMap<>();
        observableMap = new HashMap<>();
    }

    /**
     * The shared instance is created lazily on first call; the constructor is public, so other
     * instances with their own separate maps can also be made.
     */
    public static MessageCenter instance() {
        if (messageCenter == null) {
            messageCenter = new MessageCenter();
        }
        return messageCenter;
    }

    public void notifySpecificObserver(String id, Bundle b) {
        // An id whose list has become empty passes this check, loops zero times and logs nothing.
        if (observerMap.containsKey(id) && observerMap.get(id) != null) {
            // Observers are updated in the order they registered, and all of them receive the same
            // Bundle object.
            for (Observer o : observerMap.get(id)) {
                o.update(b);
            }
        } else {
            LogUtil.d(TAG + "No match:" + id);
        }
    }

    public Bundle passBackSpecificObservableData(String id) {
        if (observableMap.containsKey(id) && observableMap.get(id) != null) {
            return observableMap.get(id).passBackData();
        }
        LogUtil.d(TAG + "No match:" + id);
        // null here means that no Observable is registered under id.
        return null;
    }

    public void registerObservable(String id, Observable o) {
        // The first Observable registered for an id stays; a later one with the same id is ignored
        // apart from a log line.
        if (!observableMap.containsKey(id)) {
            observableMap.put(id, o);
        } else {
            LogUtil.d(TAG + "Id duplicated:" + id);
        }
    }

    public void removeObservable(String id, Observable o) {
        // The entry is removed by id alone; o is not compared, so any caller that knows the id can
        // remove the Observable.
        if (observableMap.containsKey(id) && (observableMap.get(id) != null)) {
            observableMap.remove(id);
        } else {
            LogUtil.d(TAG + "No match:" + id);
        }
    }

    /**
     * The same observer can be added twice to one id, and it is then updated twice per notify.
     */
    public void registerObserver(String id, Observer o) {
        if (!observerMap.containsKey(id)) {
            List<Observer> list = new ArrayList<>();
            list.add(o);
            observerMap.put(id, list);
        } else {
            observerMap.get(id).add(o);
        }
    }

    public void removeObserver(String id, Observer o) {
        if (observerMap.containsKey(id) && (observerMap.get(id) != null)) {
            if (observerMap.get(id).size() > 0) {
                // List.remove drops only the first matching entry; the list stays in the map even
                // when it becomes empty.
                observerMap.get(id).remove(o);
            }
        } else {
            LogUtil.d(TAG + "No match:" + id);
        }

    }
}
