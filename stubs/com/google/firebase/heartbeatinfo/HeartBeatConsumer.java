// Stand-in for firebase-common (its jar lacks these members): a heartbeat user.
package com.google.firebase.heartbeatinfo;

public interface HeartBeatConsumer {}
