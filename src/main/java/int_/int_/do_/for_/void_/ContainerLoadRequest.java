/*
 * Holds a zzy container and a fromDisk flag, both fixed at construction; expiryTime is a mutable
 * boxed Long that stays null until assigned.
 */
package int_.int_.do_.for_.void_;

import com.google.android.gms.tagmanager.zzy;

public final class ContainerLoadRequest implements ValueMarker {
    public final boolean fromDisk;
    public final zzy container;

    public Long expiryTime;

    public ContainerLoadRequest(zzy container, boolean fromDisk) {
        this.container = container;
        this.fromDisk = fromDisk;
    }
}
