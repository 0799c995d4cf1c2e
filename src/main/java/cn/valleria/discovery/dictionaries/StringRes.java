/*
 * String resource id for the subject line when sharing idioms.
 */
package cn.valleria.discovery.dictionaries;

public final class StringRes {
    public static final int shareSubject = 2131755055;
}
