/*
 * Holds one public, mutable text string set by the constructor.
 */
package cn.valleria.rhyme.entity;

public class RhymeWordText {

	public String text;

	public RhymeWordText(String text) {
		this.text = text;
	}
}
