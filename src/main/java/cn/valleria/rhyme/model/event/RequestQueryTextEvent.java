/*
 * Event carrying the text to query in its public searchText field.
 */
package cn.valleria.rhyme.model.event;

/**
 * 请求查询指定的文本
 */
public class RequestQueryTextEvent{
    public String searchText;

    public RequestQueryTextEvent(String searchText){
        this.searchText = searchText;
    }
}
