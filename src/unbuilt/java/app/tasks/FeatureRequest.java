/*
 * Base request whose subclasses decide, for each connection, whether they apply and which feature
 * descriptors go with it.
 */
package app.tasks;

import features.FeatureDescriptor;

public abstract class FeatureRequest extends BaseRequest {
    public FeatureRequest(int i) {
        super(i);
    }

    public abstract boolean isApplicable(ApiConnection<?> connection);

    public abstract FeatureDescriptor[] getFeatures(ApiConnection<?> connection);
}
