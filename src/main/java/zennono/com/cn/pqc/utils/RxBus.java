/*
 * Tag-keyed event bus built on RxJava subjects. register adds a new PublishSubject to the tag's
 * list and returns it filtered to one type, and post pushes a value into each subject held for
 * that tag, in registration order. The map is guarded by the instance lock, but the values are
 * emitted outside it on the thread that calls post.
 */
package zennono.com.cn.pqc.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：按 tag 注册，post 按注册顺序发给该 tag 的每个订阅者（在调用 post 的线程上）。
 */
public class RxBus {

    private static final RxBus instance = new RxBus();
    private final Map<Object, List<Subject<Object>>> subjects = new HashMap<Object, List<Subject<Object>>>();

    public static RxBus get() {
        return instance;
    }

    /**
     * Each call creates its own subject, so two registrations under one tag both receive every
     * post; ofType drops values of other types, so a String posted to a GroupEntity subscriber
     * delivers nothing.
     */
    public synchronized <T> Observable<T> register(Object tag, Class<T> clazz) {
        List<Subject<Object>> list = subjects.get(tag);
        if (list == null) {
            list = new ArrayList<Subject<Object>>();
            subjects.put(tag, list);
        }
        // A PublishSubject passes on only values posted after subscription, so earlier posts are
        // never seen.
        Subject<Object> subject = PublishSubject.create();
        list.add(subject);
        return subject.ofType(clazz);
    }

    public void post(Object tag, Object content) {
        List<Subject<Object>> list;
        synchronized (this) {
            // The list is copied under the lock and emitted outside it, so a subscriber may
            // register during delivery; an unknown tag yields an empty list and the post does
            // nothing.
            list = subjects.containsKey(tag) ? new ArrayList<Subject<Object>>(subjects.get(tag)) : new ArrayList<Subject<Object>>();
        }
        for (Subject<Object> subject : list) {
            subject.onNext(content);
        }
    }
}
