package cn.valleria.discovery.dictionaries.pinyinindex;

import java.util.List;

/**
 * Created reflectively, so implementations need a constructor taking a Context.
 */
public interface PyLetterDataSource {

    /**
     * @param pyInitial 待查拼音首字母
     * @param limit 最大返回数
     * @return 结果列表
     */
    List<? extends PyLetterEntity> loadPyLettersEqual(String pyInitial, int limit);

}
