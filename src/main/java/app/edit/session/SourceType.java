package app.edit.session;

/**
 * @description 来自网络还是本地
 */
public enum SourceType {
    /**
     * PaintConfig starts as NATIVE until setSourceType changes it.
     */
    NATIVE,
    NETWORK
}
