/*
 * Speech output; IdiomDetailFragment builds one reflectively through a Context constructor.
 */
package cn.valleria.discovery.dictionaries;

public interface TextSpeaker {
    void speak(String text);
    boolean isSpeaking();

    void stop();
}
