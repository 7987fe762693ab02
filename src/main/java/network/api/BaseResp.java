/*
 * Generic response envelope holding an integer code, a message and a typed payload. Equality and
 * hashing cover all three fields, but only the payload has a getter.
 */
package network.api;

import kotlin.jvm.internal.Intrinsics;

public final class BaseResp<T> {
    private int code;

    private T data;

    private String message;

    public BaseResp() {
    }

    public final T getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        // Same reference is equal at once; otherwise the other object must be a BaseResp whose
        // code, message and data all match, with nulls matching only nulls.
        if (this != obj) {
            if (obj instanceof BaseResp) {
                BaseResp<?> baseResp = (BaseResp) obj;
                if (this.code != baseResp.code) {
                    return false;
                }
                String message = this.message;
                String otherMessage = baseResp.message;
                T data = this.data;
                Object otherData = baseResp.data;
                if (Intrinsics.areEqual(message, otherMessage) && Intrinsics.areEqual(data, otherData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds code, message and data with multipliers of 31, counting a null as 0; code 200 with
        // null message and data gives 200*31=6200, then 6200*31=192200, plus 0.
        int result = this.code * 31;
        String message = this.message;
        int hashCode = (result + (message != null ? message.hashCode() : 0)) * 31;
        T data = this.data;
        return hashCode + (data != null ? data.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "BaseResp(code=" + this.code + ", message=" + this.message + ", data=" + this.data + ")";
    }
}
