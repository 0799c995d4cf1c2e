/*
 * Keeps the user's recent query strings, newest first, and writes the whole object to a private
 * app file through Java serialization after every change. load restores the saved instance or
 * starts an empty one, and it reattaches the Context, which is transient and must be present for
 * save to write. Each mutating method ends in save, which first posts a QueryHistorySaveEvent on
 * the default EventBus and then overwrites the file.
 */
package cn.valleria.rhyme.model.history;

import android.content.Context;

import cn.valleria.rhyme.model.event.QueryHistorySaveEvent;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QueryHistoryCache implements Serializable
{
    private transient Context context;
    private static final String FILE_NAME = "QueryHistoryCache";

    private final static int maxHistoryCount = 80;
    private List<String> historyItems;

    private QueryHistoryCache(Context context)
    {
        this.historyItems = new ArrayList<>();
        this.context = context;
    }

    /**
     * A missing file, a corrupt stream, an I/O error or a changed class all leave cache null, so
     * the caller receives a fresh empty cache instead of an exception.
     */
    public static QueryHistoryCache load(Context context)
    {
        QueryHistoryCache cache = null;
        try
        {
            FileInputStream fis = context.openFileInput(FILE_NAME);
            ObjectInputStream ois = new ObjectInputStream(fis);
            cache = (QueryHistoryCache) ois.readObject();
            cache.context = context;
            ois.close();
            fis.close();
        } catch (FileNotFoundException | OptionalDataException | StreamCorruptedException e)
        {
            // no usable cache file, a new cache is created below
        } catch (IOException e)
        {
            e.printStackTrace();
        } catch (ClassNotFoundException e)
        {
            // incompatible cache file, a new cache is created below
        }
        if (cache == null)
        {
            cache = new QueryHistoryCache(context);
        }
        return cache;
    }

    private void save()
    {
        EventBus.getDefault().post(new QueryHistorySaveEvent());
        try
        {
            FileOutputStream fos = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(this);
            oos.close();
            fos.close();
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public void addHistoryItem(String item)
    {
        // Repeating the newest query does nothing and does not save.
        if (historyItems.size() > 0)
        {
            String recentItem = historyItems.get(0);
            if (recentItem.equals(item))
            {
                return;
            }
        }
        // Removing any earlier copy before inserting at the front keeps the entries unique.
        historyItems.remove(item);
        historyItems.add(0, item);
        // Trims only once the list exceeds 85 entries, and then back to 80: e.g. at 86 entries the
        // tail subList(80, 86) is removed, leaving 80.
        if (historyItems.size() > maxHistoryCount + 5)
        {
            List<String> rollbackItems = historyItems.subList(maxHistoryCount, historyItems.size());
            historyItems.removeAll(rollbackItems);
        }
        save();
    }

    public void clearAll()
    {
        this.historyItems.clear();
        save();
    }

    /**
     * Returns the live list; edits made through it reach the file only at the next save.
     */
    public List<String> getHistoryItems()
    {
        return historyItems;
    }

    public void removeHistoryItemAtIndex(int index)
    {
        // An out-of-range index is ignored and nothing is saved.
        if (index < 0 || index >= historyItems.size())
        {
            return;
        }
        historyItems.remove(index);
        save();
    }
}
