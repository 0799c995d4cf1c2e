/*
 * Declares the backend of the tongue twister pages: list entities come from paged loading or from
 * searching, and the id each one carries through getTId is what loadTwisterDetailById takes to
 * fetch the text.
 */
package cn.valleria.discovery.dictionaries.twister;

import android.widget.Button;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Tongue twister lookups. Created reflectively, so implementations need a constructor taking a
 * Context.
 */
public interface TwisterDataSource {
    List<? extends TwisterEntity> queryTwister(String pattern, boolean isChinese);
    List<? extends TwisterEntity> loadTwister(int offset, int limit);
    TwisterDetailEntity loadTwisterDetailById(long twisterId);

    void handleReadButtonClickedEvent(Button readButton, String content);
    void handlePinyinButtonClickedEvent(String content, SupportFragment fragment);
    boolean isSupportPinyin();
    void releaseData();
}
