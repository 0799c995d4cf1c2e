/*
 * A class with no fields, constructors or methods of its own.
 */
package cn.valleria.rhyme.model.entity;

public class RecordPageType
{
}
