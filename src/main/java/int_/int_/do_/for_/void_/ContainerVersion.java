/*
 * Holds a container version's fetch and expire times, which are fixed at construction, plus a name
 * that can only be set to a non-blank value.
 */
package int_.int_.do_.for_.void_;

import android.text.TextUtils;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class ContainerVersion {

    public String name;

    public final long fetchTime;

    public final long expireTime;

    public ContainerVersion(long fetchTime, long retrievedTime, long expireTime) {
        this.fetchTime = fetchTime;
        this.expireTime = expireTime;
    }

    // 获取版本名称
    public final String getName() {
        return name;
    }
    // 设置版本名称，忽略空白值
    public final void setName(String name) {
        // Null, empty or whitespace-only names are ignored and the previous name is kept. Accepted
        // names are stored untrimmed, so " v2 " keeps its spaces.
        if (name != null && !TextUtils.isEmpty(name.trim())) {
            this.name = name;
        }
    }
}
