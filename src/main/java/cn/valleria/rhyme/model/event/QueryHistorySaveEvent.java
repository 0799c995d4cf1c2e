/*
 * Carries no data; its type alone is the signal.
 */
package cn.valleria.rhyme.model.event;

public class QueryHistorySaveEvent {
}
