package cn.valleria.discovery.dictionaries;

import java.util.List;

/**
 * Patterns arrive with % and _ wildcards already built by IdiomSearchFragment. Created
 * reflectively, so implementations need a constructor taking a Context.
 */
public interface IdiomDataSource {
    List<? extends IdiomEntity> queryIdiomLike(String pattern);
    List<? extends IdiomEntity> queryIdiomTitleLike(String pattern);

    void didIdiomSearchFragmentViewCreated(IdiomSearchFragment fragment);
}
