/*
 * Zero-argument function that ApiClient's synchronized lazy holder calls to build the single
 * ApiClient through its marker constructor.
 */
package network.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ApiClientFactory extends Lambda<ApiClient> implements Function0<ApiClient> {
    public static final ApiClientFactory INSTANCE = new ApiClientFactory();

    ApiClientFactory() {
        super(0);
    }

    @Override
    public final ApiClient invoke() {
        return new ApiClient(null);
    }
}
