/*
 * Process-wide event bus: any code posts objects into one shared processor, and each subscriber
 * receives, filtered by class, only the events posted after it subscribed.
 */
package com.lanlavel.dpsmart.utils;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 事件总线。
 *
 */

public class RxBus {
    private final FlowableProcessor<Object> mBus;

    private RxBus(){
        // toSerialized lets post be called from several threads at once without breaking the
        // stream's ordering rules.
        mBus = PublishProcessor.create().toSerialized();
    }
    //单例
    public static RxBus getInstance(){
        return Holder.instance;
    }
    //按事件类型订阅
    public <T> Flowable<T> register(Class<T> eventType){
        return mBus.ofType(eventType);
    }

    public Flowable<Object> toFlowable(){
        return mBus;
    }
    //解除订阅
    public void unregister(){
        // Completes the one shared processor, which ends the stream for every subscriber; events
        // posted afterwards are not delivered.
        mBus.onComplete();
    }
    //发送事件
    public void post(Object object){
        mBus.onNext(object);
    }
    //是否已订阅
    public boolean hasSubscribers(){
        return mBus.hasSubscribers();
    }
    //Holder创建
    private static class Holder{
        private static RxBus instance = new RxBus();
    }
}
