/*
 * Collects pinyin entries from a data source into one flat list grouped by initial letter a to z,
 * querying each letter with a limit of 10000. Letters with no entries are skipped, and offsets
 * records where each remaining letter's group starts. getIndex builds the result once and returns
 * the cached object afterwards.
 */
package cn.valleria.discovery.dictionaries.pinyinindex;

import java.util.ArrayList;
import java.util.List;

class PinyinIndexBuilder {

    /**
     * offsets has one entry per non-empty letter, in alphabetical order, giving the index in items
     * where that letter's group starts.
     */
    public class Result {
        public List<PyLetterEntity> items;
        public List<Integer> offsets;
    }

    private static final String[] LETTERS = {
            "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
            "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"
    };

    private PyLetterDataSource dataSource;

    private Result cache;

    public PinyinIndexBuilder(PyLetterDataSource source) {
        this.dataSource = source;
    }

    private Result buildIndex(int limit) {
        Result result = new Result();
        List<String> indexTitles = new ArrayList<>(LETTERS.length);
        result.items = new ArrayList<>(30);
        result.offsets = new ArrayList<>(LETTERS.length);

        // If "a" returns 3 entries, "b" none and "c" 2, then offsets is [0, 3] and items holds 5
        // entries.
        for (int i=0; i < LETTERS.length; ++i) {
            final String letter = LETTERS[i];
            final List<? extends PyLetterEntity> matched = dataSource.loadPyLettersEqual(letter, limit);

            // 没有样例，就忽略
            if (matched.size() == 0)
                continue;

            // 保存查询结果
            result.offsets.add(result.items.size());
            result.items.addAll(matched);

            // 更新索引标题列表
            indexTitles.add(letter);
        }

        // 索引标题转为数组
        String[] temp = new String[indexTitles.size()];
        temp = indexTitles.toArray(temp);

        return result;
    }

    public Result getIndex() {
        if (cache == null) {
            // Built on first call only, so later data changes are not seen by this instance.
            cache = buildIndex(10000);
        }
        return cache;
    }

}
