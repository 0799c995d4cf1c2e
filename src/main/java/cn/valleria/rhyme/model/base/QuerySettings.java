/*
 * Holds three boolean match flags and persists them with Java serialization to a private app file.
 * load reads that file and reattaches the context, which is transient and not serialized. If
 * nothing usable is read, it falls back to all-false defaults. save posts QuerySettingsSaveEvent
 * before writing, so subscribers react even when the write fails. The shengdiao and pingze setters
 * keep those two flags from both being true, while pinyin is independent.
 */
package cn.valleria.rhyme.model.base;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.io.StreamCorruptedException;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import cn.valleria.rhyme.model.event.QuerySettingsSaveEvent;

public class QuerySettings implements Serializable {
    /**
     * Changing this value makes existing saved files fail to read with InvalidClassException,
     * which the IOException branch of load catches, so defaults are used.
     */
    public static final long serialVersionUID = 1L;
    private static final String FILE_NAME = "QuerySettings";

    /**
     * Null after deserialization until load sets it, and save needs it to open the file.
     */
    private transient Context context;
    private boolean matchShengdiao;
    private boolean matchPingze;
    private boolean matchPinyin;

    /**
     * Instances come only from load.
     */
    private QuerySettings(Context context) {
        this.context = context;
    }

    public static QuerySettings load(Context context) {
        QuerySettings querySettings = null;
        try {
            FileInputStream fis = context.openFileInput(FILE_NAME);
            ObjectInputStream ois = new ObjectInputStream(fis);
            querySettings = (QuerySettings)ois.readObject();
            // Must happen before any save, because the deserialized object has no context.
            querySettings.context = context;
            ois.close();
            fis.close();
        } catch (FileNotFoundException | OptionalDataException | StreamCorruptedException e) {
            // missing or unreadable file: defaults are used below
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            // stored data no longer matches this class: defaults are used below
        }
        if (querySettings == null) {
            querySettings = new QuerySettings(context);
            querySettings.reset();
        }
        return querySettings;
    }

    public boolean isMatchPingze() { return matchPingze; }

    public boolean isMatchPinyin() { return matchPinyin; }

    public boolean isMatchShengdiao() { return matchShengdiao; }

    public void reset() {
        matchShengdiao = false;
        matchPingze = false;
        matchPinyin = false;
    }

    public void save() {
        EventBus.getDefault().post(new QuerySettingsSaveEvent());

        try {
            // MODE_PRIVATE replaces the previous file contents with this object.
            FileOutputStream fileOutputStream = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(this);
            objectOutputStream.close();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setMatchPingze(boolean matchPingze) {
        this.matchPingze = matchPingze;
        // Turning pingze on clears shengdiao, but turning it off leaves shengdiao unchanged.
        if (matchPingze) {
            matchShengdiao = false;
        }
    }

    public void setMatchPinyin(boolean matchPinyin) {
        this.matchPinyin = matchPinyin;
    }

    public void setMatchShengdiao(boolean matchShengdiao) {
        this.matchShengdiao = matchShengdiao;
        if (matchShengdiao) {
            matchPingze = false;
        }
    }
}
