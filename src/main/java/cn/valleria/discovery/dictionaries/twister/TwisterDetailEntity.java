package cn.valleria.discovery.dictionaries.twister;

/**
 * The text of one tongue twister.
 */
public interface TwisterDetail2 {
    String getContent();
}
