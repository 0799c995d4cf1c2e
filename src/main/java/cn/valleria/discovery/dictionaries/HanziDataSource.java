/*
 * Hanzi lookups: by exact text, by pattern with a Chinese flag, or by pinyin pattern.
 */
package cn.valleria.discovery.dictionaries;

import java.util.List;

public interface HanziDataSource {
    List<? extends HanziEntity> queryHanzi(String hanzi);
    List<? extends HanziEntity> queryHanziLike(String pattern, boolean isChinese);
    List<? extends HanziEntity> queryHanziEqualPinyin(String pattern);
}
