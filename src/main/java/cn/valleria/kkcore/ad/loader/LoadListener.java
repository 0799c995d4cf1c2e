/*
 * Reports an ad load as ready, or as failed with an error code.
 */
package cn.valleria.kkcore.ad.loader;

public interface LoadListener {
    void onReady();
    void onFailed(int error);
}
