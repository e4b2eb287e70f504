// Stand-in for Firebase Cloud Messaging's topic API (Google's push service, not rebuilt): no
// server is contacted; it only keeps the set of topics the app is subscribed to, readable
// through getSubscribedTopics() for tests and the start runner.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> subscribedTopics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Firebase returns a Task here; this stub returns nothing.
     */
    public void subscribeToTopic(String topic) {
        subscribedTopics.add(topic);
    }

    public void unsubscribeFromTopic(String topic) {
        subscribedTopics.remove(topic);
    }

    /** The topics subscribed now (a copy), for tests and the start runner. */
    public Set<String> getSubscribedTopics() {
        return new LinkedHashSet<>(subscribedTopics);
    }
}
