package unionid.report;

/**
 * unionid回调接口
 */

public interface UnionIdCallback {
    /**
     * unionid回调成功，这个有可能是本地已经存在的，有可能网络请求回来
     */
    void onSuccess();

    /**
     * 失败
     */
    void onFailure();
}
