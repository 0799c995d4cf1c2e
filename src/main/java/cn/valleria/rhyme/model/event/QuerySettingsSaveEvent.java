package cn.valleria.rhyme.model.event;

/**
 * 查询设置已经保存
 */
public class QuerySettingsSaveEvent {
}
