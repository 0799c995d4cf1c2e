package cn.valleria.discovery.dictionaries.twister;

/**
 * The text of one tongue twister.
 */
public interface TwisterDetailEntity {
    String getContent();
}
