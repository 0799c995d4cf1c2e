/*
 * Looks up words by pattern, optionally told whether the query contains Chinese.
 */
package cn.valleria.discovery.dictionaries;

import java.util.List;

public interface CiyuDataSource {
    List<? extends CiyuEntity> queryCiyuLike(String pattern);
    List<? extends CiyuEntity> queryCiyuLike(String pattern, boolean isChinese);
}
