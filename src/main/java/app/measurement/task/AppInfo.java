/*
 * Holds the per-package measurement state for one app: identifier and version strings, installer
 * and user agent, several timestamps, a bundle counter and a few flags. Every method after the
 * constructor calls helper.zzgs().zzaf() before reading or writing a field. Setters compare the
 * new value with the stored one and OR the outcome into hasChanges, so the flag stays true once
 * any tracked value has differed; no method here sets it back to false. Fields are public, so
 * writing them directly skips both the zzaf call and this change tracking.
 */
package app.measurement.task;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzaq;
import com.google.android.gms.measurement.internal.zzbu;
import com.google.android.gms.measurement.internal.zzfu;

public final class AppInfo {
    /**
     * Kept within 0..2147483647 by the two methods that change it: setBundleIndex rejects
     * negatives and incrementBundleIndex wraps to 0.
     */
    public long bundleIndex;
    public long consentTime;
    public long firstOpenTimestamp;
    /**
     * Change flag, false until a setter stores a value that differs from the current one or
     * incrementBundleIndex runs; each later write can only keep it true.
     */
    public boolean hasChanges;
    public long lastAdTime;
    public long lastBundleTime;
    public long lastDeepLinkTime;
    public long lastPauseTime;
    public long lastUpdateTime;
    public long lastUploadTime;
    public boolean measurementEnabled;
    /**
     * Required non-null by the constructor; supplies zzgs() for the call at the start of every
     * method and zzgt() for the bundle overflow log.
     */
    public final zzbu helper;
    public boolean optedOut;
    public long previousSessionTime;
    public long referrerClickTime;
    /**
     * Final and checked non-empty at construction; also passed through zzaq.zzby into the bundle
     * index overflow log.
     */
    public final String packageName;
    public long sessionId;
    public long trialExpiryTime;
    /**
     * Read-once value: consumePendingReferrer returns it and leaves null behind.
     */
    public String pendingReferrer;
    public String appName;
    public String appVersion;
    public String installerPackage;
    public String instanceId;
    public String firebaseInstanceId;
    public String gmpAppId;
    public long uploadRetryDelay;
    public String userAgent;
    public boolean debugEnabled;

    /**
     * Rejects a null helper and a null or empty package name before storing anything. The zzaf
     * call must come after this.helper is assigned, since it goes through that field.
     */
    @WorkerThread
    public AppInfo(zzbu helper, String str) {
        Preconditions.checkNotNull(helper);
        Preconditions.checkNotEmpty(str);
        this.helper = helper;
        this.packageName = str;
        this.helper.zzgs().zzaf();
    }

    @WorkerThread
    public final String getInstallerPackage() {
        this.helper.zzgs().zzaf();
        return this.installerPackage;
    }

    /**
     * Compares first and ORs the result into hasChanges: with 5 stored, setting 5 leaves the flag
     * as it was, while setting 6 makes it true, and a later same-value call never turns it back to
     * false.
     */
    @WorkerThread
    public final void setTrialExpiryTime(long trialExpiryTime) {
        this.helper.zzgs().zzaf();
        boolean z = true;
        if (this.trialExpiryTime == trialExpiryTime) {
            z = false;
        }
        this.hasChanges |= z;
        this.trialExpiryTime = trialExpiryTime;
    }

    @WorkerThread
    public final void setFirstOpenTimestamp(long firstOpenTimestamp) {
        this.helper.zzgs().zzaf();
        boolean z = true;
        if (this.firstOpenTimestamp == firstOpenTimestamp) {
            z = false;
        }
        this.hasChanges |= z;
        this.firstOpenTimestamp = firstOpenTimestamp;
    }

    @WorkerThread
    public final String getAppName() {
        this.helper.zzgs().zzaf();
        return this.appName;
    }

    @WorkerThread
    public final String getGmpAppId() {
        this.helper.zzgs().zzaf();
        return this.gmpAppId;
    }

    /**
     * Change is judged by zzfu.zzv on the old and new names; when it reports a match the flag is
     * left alone. Unlike setAppVersion, an empty name is stored as given.
     */
    @WorkerThread
    public final void setAppName(String appName) {
        this.helper.zzgs().zzaf();
        boolean z = true;
        if (zzfu.zzv(this.appName, appName)) {
            z = false;
        }
        this.hasChanges |= z;
        this.appName = appName;
    }

    /**
     * Empty input is turned into null before the comparison, so this setter stores an empty and a
     * null version alike as null and never keeps an empty string.
     */
    @WorkerThread
    public final void setAppVersion(String appVersion) {
        this.helper.zzgs().zzaf();
        boolean z = true;
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = null;
        }
        if (zzfu.zzv(this.appVersion, appVersion)) {
            z = false;
        }
        this.hasChanges |= z;
        this.appVersion = appVersion;
    }

    @WorkerThread
    public final String getPackageName() {
        this.helper.zzgs().zzaf();
        return this.packageName;
    }

    @WorkerThread
    public final String getAppVersion() {
        this.helper.zzgs().zzaf();
        return this.appVersion;
    }

    /**
     * Same zzfu.zzv comparison as setAppName, with no empty-to-null step.
     */
    @WorkerThread
    public final void setInstallerPackage(String str) {
        this.helper.zzgs().zzaf();
        boolean z = true;
        if (zzfu.zzv(this.installerPackage, str)) {
            z = false;
        }
        this.hasChanges |= z;
        this.installerPackage = str;
    }

    @WorkerThread
    public final long getSessionId() {
        this.helper.zzgs().zzaf();
        return this.sessionId;
    }

    /**
     * Normalizes an empty id to null before comparing, as setAppVersion does.
     */
    @WorkerThread
    public final void setGmpAppId(String str) {
        this.helper.zzgs().zzaf();
        boolean z = true;
        if (TextUtils.isEmpty(str)) {
            str = null;
        }
        if (zzfu.zzv(this.gmpAppId, str)) {
            z = false;
        }
        this.hasChanges |= z;
        this.gmpAppId = str;
    }

    @WorkerThread
    public final void setUserAgent(String str) {
        this.helper.zzgs().zzaf();
        boolean z = true;
        if (zzfu.zzv(this.userAgent, str)) {
            z = false;
        }
        this.hasChanges |= z;
        this.userAgent = str;
    }

    @WorkerThread
    public final void setInstanceId(String str) {
        this.helper.zzgs().zzaf();
        boolean z = true;
        if (zzfu.zzv(this.instanceId, str)) {
            z = false;
        }
        this.hasChanges |= z;
        this.instanceId = str;
    }

    @WorkerThread
    public final long getFirstOpenTimestamp() {
        this.helper.zzgs().zzaf();
        return this.firstOpenTimestamp;
    }

    @WorkerThread
    public final long getLastBundleTime() {
        this.helper.zzgs().zzaf();
        return this.lastBundleTime;
    }

    @WorkerThread
    public final String getInstanceId() {
        this.helper.zzgs().zzaf();
        return this.instanceId;
    }

    @WorkerThread
    public final String getFirebaseInstanceId() {
        this.helper.zzgs().zzaf();
        return this.firebaseInstanceId;
    }

    @WorkerThread
    public final void setFirebaseInstanceId(String str) {
        this.helper.zzgs().zzaf();
        boolean z = true;
        if (zzfu.zzv(this.firebaseInstanceId, str)) {
            z = false;
        }
        this.hasChanges |= z;
        this.firebaseInstanceId = str;
    }

    /**
     * Preconditions.checkArgument throws IllegalArgumentException for a negative value before the
     * zzaf call, so a rejected call changes neither the index nor the flag. The flag update is the
     * same OR, with the old flag read into z first.
     */
    @WorkerThread
    public final void setBundleIndex(long bundleIndex) {
        Preconditions.checkArgument(bundleIndex >= 0);
        this.helper.zzgs().zzaf();
        boolean z = this.hasChanges;
        boolean z2 = true;
        if (this.bundleIndex == bundleIndex) {
            z2 = false;
        }
        this.hasChanges = z2 | z;
        this.bundleIndex = bundleIndex;
    }

    /**
     * Returns the stored referrer and clears it, so a second call returns null until
     * setPendingReferrer stores a new one. Clearing through the setter rather than the field keeps
     * the clear inside the change tracking.
     */
    @WorkerThread
    public final String consumePendingReferrer() {
        this.helper.zzgs().zzaf();
        String str = this.pendingReferrer;
        setPendingReferrer(null);
        return str;
    }

    @WorkerThread
    public final void setSessionId(long sessionId) {
        this.helper.zzgs().zzaf();
        boolean z = true;
        if (this.sessionId == sessionId) {
            z = false;
        }
        this.hasChanges |= z;
        this.sessionId = sessionId;
    }

    @WorkerThread
    public final void setLastUpdateTime(long lastUpdateTime) {
        this.helper.zzgs().zzaf();
        boolean z = true;
        if (this.lastUpdateTime == lastUpdateTime) {
            z = false;
        }
        this.hasChanges |= z;
        this.lastUpdateTime = lastUpdateTime;
    }

    @WorkerThread
    public final void setLastPauseTime(long lastPauseTime) {
        this.helper.zzgs().zzaf();
        boolean z = true;
        if (this.lastPauseTime == lastPauseTime) {
            z = false;
        }
        this.hasChanges |= z;
        this.lastPauseTime = lastPauseTime;
    }

    @WorkerThread
    public final void setLastDeepLinkTime(long lastDeepLinkTime) {
        this.helper.zzgs().zzaf();
        boolean z = true;
        if (this.lastDeepLinkTime == lastDeepLinkTime) {
            z = false;
        }
        this.hasChanges |= z;
        this.lastDeepLinkTime = lastDeepLinkTime;
    }

    @WorkerThread
    public final void setPreviousSessionTime(long previousSessionTime) {
        this.helper.zzgs().zzaf();
        boolean z = true;
        if (this.previousSessionTime == previousSessionTime) {
            z = false;
        }
        this.hasChanges |= z;
        this.previousSessionTime = previousSessionTime;
    }

    @WorkerThread
    public final boolean isMeasurementEnabled() {
        this.helper.zzgs().zzaf();
        return this.measurementEnabled;
    }

    @WorkerThread
    public final void setPendingReferrer(String str) {
        this.helper.zzgs().zzaf();
        boolean z = true;
        if (zzfu.zzv(this.pendingReferrer, str)) {
            z = false;
        }
        this.hasChanges |= z;
        this.pendingReferrer = str;
    }

    @WorkerThread
    public final long getLastDeepLinkTime() {
        this.helper.zzgs().zzaf();
        return this.lastDeepLinkTime;
    }

    @WorkerThread
    public final long getLastPauseTime() {
        this.helper.zzgs().zzaf();
        return this.lastPauseTime;
    }

    @WorkerThread
    public final long getBundleIndex() {
        this.helper.zzgs().zzaf();
        return this.bundleIndex;
    }

    @WorkerThread
    public final long getTrialExpiryTime() {
        this.helper.zzgs().zzaf();
        return this.trialExpiryTime;
    }

    @WorkerThread
    public final long getPreviousSessionTime() {
        this.helper.zzgs().zzaf();
        return this.previousSessionTime;
    }

    @WorkerThread
    public final long getLastUpdateTime() {
        this.helper.zzgs().zzaf();
        return this.lastUpdateTime;
    }

    @WorkerThread
    public final void setMeasurementEnabled(boolean measurementEnabled) {
        this.helper.zzgs().zzaf();
        boolean z = true;
        if (this.measurementEnabled == measurementEnabled) {
            z = false;
        }
        this.hasChanges = z | this.hasChanges;
        this.measurementEnabled = measurementEnabled;
    }

    @WorkerThread
    public final boolean isOptedOut() {
        this.helper.zzgs().zzaf();
        return this.optedOut;
    }

    @WorkerThread
    public final boolean isDebugEnabled() {
        this.helper.zzgs().zzaf();
        return this.debugEnabled;
    }

    /**
     * Adds one without comparing and sets hasChanges outright. Example: at 41 the index becomes
     * 42; at 2147483647 the next value 2147483648 exceeds the limit, so a message with the package
     * name is logged through helper.zzgt() and the index becomes 0.
     */
    @WorkerThread
    public final void incrementBundleIndex() {
        this.helper.zzgs().zzaf();
        long j = this.bundleIndex + 1;
        // Wraps around to 0 once the index leaves the int range.
        if (j > 2147483647L) {
            this.helper.zzgt().zzjj().zzg("Bundle index overflow. appId", zzaq.zzby(this.packageName));
            j = 0;
        }
        this.hasChanges = true;
        this.bundleIndex = j;
    }

    @WorkerThread
    public final void setOptedOut(boolean z) {
        this.helper.zzgs().zzaf();
        boolean z2 = true;
        if (this.optedOut == z) {
            z2 = false;
        }
        this.hasChanges |= z2;
        this.optedOut = z;
    }

    @WorkerThread
    public final void setDebugEnabled(boolean z) {
        this.helper.zzgs().zzaf();
        boolean z2 = true;
        if (this.debugEnabled == z) {
            z2 = false;
        }
        this.hasChanges |= z2;
        this.debugEnabled = z;
    }

    @WorkerThread
    public final void setLastBundleTime(long lastBundleTime) {
        this.helper.zzgs().zzaf();
        boolean z = true;
        if (this.lastBundleTime == lastBundleTime) {
            z = false;
        }
        this.hasChanges |= z;
        this.lastBundleTime = lastBundleTime;
    }
}
