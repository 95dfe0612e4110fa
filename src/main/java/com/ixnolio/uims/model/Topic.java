/*
 * Holds a messaging topic string with an optional display name, and subscribes or unsubscribes the
 * app instance from that topic through Firebase Cloud Messaging. Equality and hashing depend on
 * the topic string alone.
 */
package com.ixnolio.uims.model;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class Topic extends BaseModel {
    private String topic;
    private String name;

    public Topic() {
    }

    public Topic(String topic) {
        this.topic = topic;
    }

    public Topic(String topic, String name) {
        this.topic = topic;
        this.name = name;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Topic topic1 = (Topic) o;

        // The name is ignored, so Topic("news", "A") equals Topic("news", "B"), and two null
        // topics are equal. hashCode agrees by hashing only the topic, using 0 for null.
        return topic != null ? topic.equals(topic1.topic) : topic1.topic == null;
    }

    @Override
    public int hashCode() {
        return topic != null ? topic.hashCode() : 0;
    }

    /**
     * Returns the Task from FirebaseMessaging, or null if getting the instance or starting the
     * request throws. Callers must check for null before adding listeners; unsubscribe follows the
     * same rule.
     */
    public Task<Void> subscribe() {
        Log.i("+subscribe", topic);
        try {
            return FirebaseMessaging.getInstance().subscribeToTopic(topic);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Task<Void> unsubscribe() {
        Log.i("-unsubscribe", topic);
        try {
            return FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
