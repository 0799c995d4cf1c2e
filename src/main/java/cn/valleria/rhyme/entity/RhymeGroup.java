/*
 * Declares an empty type with no fields or methods.
 */
package cn.valleria.rhyme.entity;

public class RhymeGroup {
}
