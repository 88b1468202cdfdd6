/*
 * Identifies an API by its definition, options and scope string so it can serve as a map key:
 * equals compares all three, and the hash is computed once from them.
 */
package app.tasks;

import client.ApiDefinition;

import common.Equality;

import java.util.Arrays;

public final class ApiKey<O extends ApiDefinition.Options> {
    public final ApiDefinition<O> api;
    public final O options;
    public final String scopeId;
    public final int cachedHash;

    public ApiKey(ApiDefinition<O> api, O options, String scopeId) {
        this.api = api;
        this.options = options;
        this.scopeId = scopeId;
        // Arrays.hashCode treats null elements as 0, and the fields are final, so the cached value
        // stays consistent with equals.
        this.cachedHash = Arrays.hashCode(new Object[]{api, options, scopeId});
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey other = (ApiKey) obj;
        return Equality.equal(this.api, other.api) && Equality.equal(this.options, other.options) && Equality.equal(this.scopeId, other.scopeId);
    }

    public final int hashCode() {
        return this.cachedHash;
    }
}
