package cn.valleria.discovery.dictionaries.twister;

import java.io.Serializable;

/**
 * One tongue twister in the list; getTId is the key its detail is loaded by.
 */
public interface TwisterEntity extends Serializable {
    String getTitle();
    long getTId();
}
