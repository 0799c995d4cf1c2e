/*
 * Character entity that carries its lookup fields and reaches its HanziDetail lazily through a
 * DaoSession. getComponent loads the detail using this object's id as the key, remembers it
 * together with that key, and loads again only when the id has changed. setDetail fills the same
 * pair directly. A session must be attached before the first getComponent for an unloaded id, or
 * it throws.
 */
package cn.valleria.rhyme.model.entity;

import cn.valleria.discovery.dictionaries.HanziEntity;
import cn.valleria.greendao.gen.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * 汉字字形实体。
 *
 */

public class Hanzi implements HanziEntity
{
    private long id;
    private String glyph;
    private String wubi;  // 五笔。
    private String radical;  // 部首。
    private String strokes; // 笔划数。
    private String pinyin;
    private String pytext;

    private String displayText;   // 显示文本，部首、笔划、拼音。
    private HanziDetail detail;
    /**
     * Id for which detail was last loaded or set; null means nothing has been loaded yet.
     */
    private transient Long detailKey;
    private transient DaoSession daoSession;

    public Hanzi()
    {
    }

    public Hanzi(long id, String glyph, String wubi, String radical, String strokes, String pinyin, String pytext)
    {
        this.id = id;
        this.glyph = glyph;
        this.wubi = wubi;
        this.radical = radical;
        this.strokes = strokes;
        this.pinyin = pinyin;
        this.pytext = pytext;
    }

    @Override
    public String getPinyin()
    {
        return this.pinyin;
    }

    @Override
    public String getDisplayText()
    {
        // Built once, so later setPinyin, setRadical or setStrokes calls do not change the
        // returned text; strokes must parse as an int, e.g. "08" prints 8, and a non-numeric or
        // null value makes Integer.parseInt throw NumberFormatException.
        if (displayText == null)
        {
            displayText = String.format("拼音：%s  部首：%s  笔画：%d", getPinyin(), getRadical(), Integer.parseInt(getStrokes()));
        }
        return displayText;
    }

    @Override
    public long getId()
    {
        return id;
    }

    @Override
    public String getGlyph()
    {
        return glyph;
    }

    @Override
    public String getWubi()
    {
        return wubi;
    }

    @Override
    public String getRadical()
    {
        return radical;
    }

    @Override
    public String getStrokes()
    {
        return strokes;
    }

    public void setDaoSession(DaoSession daoSession)
    {
        this.daoSession = daoSession;
        if (daoSession != null)
        {
            daoSession.getHanziDao();
        }
    }

    @Override
    public HanziDetail getComponent()
    {
        long __key = this.id;
        // Loads when nothing is cached yet or the id has moved since the last load, e.g. after
        // setId.
        if (detailKey == null || !detailKey.equals(__key))
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The DAO load yields null when no detail row has this key, and that null is then
            // cached under the key and returned.
            HanziDetail detailNew = daoSession.getHanziDetailDao().load(__key);
            synchronized (this)
            {
                detail = detailNew;
                detailKey = __key;
            }
        }
        return detail;
    }

    public String getPytext() {
        return this.pytext;
    }

    public void setStrokes(String strokes) {
        this.strokes = strokes;
    }

    public void setRadical(String radical) {
        this.radical = radical;
    }

    /**
     * Sets the detail and takes over its id as the key.
     */
    public void setDetail(HanziDetail detail) {
        if (detail == null) {
            throw new DaoException("To-one property 'hzId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.detail = detail;
            // Taking the detail's hanziId as id keeps id and detailKey equal, so the next
            // getComponent returns this detail without a load.
            id = detail.getHanziId();
            detailKey = id;
        }
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPytext(String pytext) {
        this.pytext = pytext;
    }

    public void setWubi(String wubi) {
        this.wubi = wubi;
    }

    public void setGlyph(String glyph) {
        this.glyph = glyph;
    }
}
