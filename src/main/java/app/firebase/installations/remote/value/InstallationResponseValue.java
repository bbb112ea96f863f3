/*
 * Holds one installation response as five final, nullable values (URI, FID, refresh token, auth
 * token, response code) behind the InstallationResponse getters. Equality and hashing are derived
 * from those five values, so two responses with the same contents are interchangeable as map keys.
 * The nested ValueBuilder is the mutable side: toBuilder seeds it from an existing response, its
 * chained setters replace single values, and build() freezes the current values into a new
 * instance. No field is checked for null at any point, so callers must handle missing values
 * themselves.
 */
package app.firebase.installations.remote.value;

import androidx.annotation.Nullable;

import com.google.firebase.installations.remote.InstallationResponse;
import com.google.firebase.installations.remote.TokenResult;

public final class InstallationResponseValue extends InstallationResponse {
    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final TokenResult authToken;
    public final InstallationResponse.ResponseCode responseCode;

    /**
     * Stores the arguments exactly as passed, nulls included.
     */
    public InstallationResponseValue(String uri, String fid, String refreshToken, TokenResult authToken, InstallationResponse.ResponseCode responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    @Nullable
    public String getUri() {
        return this.uri;
    }

    @Override
    @Nullable
    public String getFid() {
        return this.fid;
    }

    @Override
    @Nullable
    public String getRefreshToken() {
        return this.refreshToken;
    }

    @Override
    @Nullable
    public TokenResult getAuthToken() {
        return this.authToken;
    }

    @Override
    @Nullable
    public InstallationResponse.ResponseCode getResponseCode() {
        return this.responseCode;
    }

    @Override
    public String toString() {
        return "InstallationResponse{uri=" + this.uri + ", fid=" + this.fid + ", refreshToken=" + this.refreshToken + ", authToken=" + this.authToken + ", responseCode=" + this.responseCode + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof InstallationResponse) {
            InstallationResponse that = (InstallationResponse)o;
            if (this.uri == null) {
                if (that.getUri() != null) {
                    return false;
                }
            } else if (!this.uri.equals(that.getUri())) {
                return false;
            }

            if (this.fid == null) {
                if (that.getFid() != null) {
                    return false;
                }
            } else if (!this.fid.equals(that.getFid())) {
                return false;
            }

            if (this.refreshToken == null) {
                if (that.getRefreshToken() != null) {
                    return false;
                }
            } else if (!this.refreshToken.equals(that.getRefreshToken())) {
                return false;
            }

            if (this.authToken == null) {
                if (that.getAuthToken() != null) {
                    return false;
                }
            } else if (!this.authToken.equals(that.getAuthToken())) {
                return false;
            }

            if (this.responseCode == null) {
                if (that.getResponseCode() != null) {
                    return false;
                }
            } else if (!this.responseCode.equals(that.getResponseCode())) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in a fixed order, multiplies by 1000003 and then XORs in
        // the field's hash, with null counting as 0; the multiplication wraps on int overflow.
        // Swapping the uri and fid values therefore usually changes the result, and equal fields
        // always give equal hashes, matching equals.
        int h = 1;
        h *= 1000003;
        h ^= this.uri == null ? 0 : this.uri.hashCode();
        h *= 1000003;
        h ^= this.fid == null ? 0 : this.fid.hashCode();
        h *= 1000003;
        h ^= this.refreshToken == null ? 0 : this.refreshToken.hashCode();
        h *= 1000003;
        h ^= this.authToken == null ? 0 : this.authToken.hashCode();
        h *= 1000003;
        h ^= this.responseCode == null ? 0 : this.responseCode.hashCode();
        return h;
    }

    @Override
    public InstallationResponse.Builder toBuilder() {
        // The builder receives copies of the five references, so setting a value on it leaves this
        // instance unchanged.
        return new InstallationResponseValue.ValueBuilder(this);
    }

    public static final class ValueBuilder extends InstallationResponse.Builder {
        public String uri;
        public String fid;
        public String refreshToken;
        public TokenResult authToken;
        public InstallationResponse.ResponseCode responseCode;

        /**
         * Every field starts as null; build() still succeeds if no setter is ever called.
         */
        public ValueBuilder() {
        }

        /**
         * Reads through the getters, so any InstallationResponse, not only this class, can seed
         * the builder.
         */
        public ValueBuilder(InstallationResponse source) {
            this.uri = source.getUri();
            this.fid = source.getFid();
            this.refreshToken = source.getRefreshToken();
            this.authToken = source.getAuthToken();
            this.responseCode = source.getResponseCode();
        }

        @Override
        public InstallationResponse.Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        @Override
        public InstallationResponse.Builder setFid(String fid) {
            this.fid = fid;
            return this;
        }

        @Override
        public InstallationResponse.Builder setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        @Override
        public InstallationResponse.Builder setAuthToken(TokenResult authToken) {
            this.authToken = authToken;
            return this;
        }

        @Override
        public InstallationResponse.Builder setResponseCode(InstallationResponse.ResponseCode responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        @Override
        public InstallationResponse build() {
            // Each call creates a separate instance from the current values, so the builder can be
            // changed and built again without affecting earlier results.
            return new InstallationResponseValue(this.uri, this.fid, this.refreshToken, this.authToken, this.responseCode);
        }
    }
}
