/*
 * Wraps a container and forwards zzdh and zznq to it. zzns never reaches the container and only
 * passes a notice to zzdi.zzab.
 */
package int_.int_.do_.for_.void_;

import com.google.android.gms.tagmanager.zzdi;
import com.google.android.gms.tagmanager.zzw;
import com.google.android.gms.tagmanager.zzy;

// 默认容器持有者
public final class DefaultContainerHolder implements zzw {

	public final zzy container;


	public DefaultContainerHolder(zzy container) {
		this.container = container;
	}
	
	@Override
	public final void zzdh(String version) {
		container.zzdh(version);
	}

	@Override
	public final String zznq() {
		return container.zznq();
	}

	// 刷新容器：仅以默认方式加载时忽略刷新
	@Override
	public final void zzns() {
		// The wrapped container's refresh is never called from here.
		zzdi.zzab("Refresh ignored: container loaded as default only.");
	}
	
}
