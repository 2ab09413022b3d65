/*
 * Builds the heartbeat info service for the component system. The container is cast to
 * RestrictedComponentContainer. Its a lookup supplies the Android Context and its b lookup the
 * HeartBeatConsumer entries, and both are passed to DefaultHeartBeatInfo. One shared instance is
 * exposed.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

public final class HeartBeatInfoFactory implements ComponentFactory {
    public static final HeartBeatInfoFactory instance = new HeartBeatInfoFactory();
    @Override
    public final Object create(ComponentContainer container) {
        RestrictedComponentContainer restrictedContainer = (RestrictedComponentContainer) container;
        return new DefaultHeartBeatInfo(restrictedContainer.a(Context.class), restrictedContainer.b(HeartBeatConsumer.class));
    }
}
