package network.api;

import h.c0.d.l;

final class ApiClientFactory extends l<ApiClient> implements h.c0.c.a<ApiClient> {
    public static final ApiClientFactory INSTANCE = new ApiClientFactory();

    ApiClientFactory() {
        super(0);
    }

    @Override
    public final ApiClient invoke() {
        return new ApiClient(null);
    }
}
