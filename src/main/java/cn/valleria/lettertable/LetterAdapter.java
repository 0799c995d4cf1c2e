/*
 * Lays out one group of pinyin letters as rows of four for a ListView. Each row shows up to four
 * pinyin and word pairs, each with a sound button that plays an mp3 from assets. setLetters fills
 * the rows and stores the group index that the audio path needs. One MediaPlayer is shared by
 * every row and reused for each tap.
 */
package cn.valleria.lettertable;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LetterAdapter extends BaseAdapter {

    private List<List<PinyinLetter>> rows; //每组4个
    private int groupIndex;
    private Context context;
    private LayoutInflater inflater;
    private MediaPlayer player;

    public LetterAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.player = new MediaPlayer();
        rows = new ArrayList<>();
    }

    //播放读音
    private void playPinyinSound(PinyinLetter letter) {
        String pinyin = letter.getPinyin();
        // Asset file names spell ü as v. For example, with groupIndex 0 and pinyin "lü", the path
        // is "letter/zimubiao_mp3/1_lv.mp3".
        pinyin = pinyin.replaceAll("ü" , "v");
        String path = String.format("letter/zimubiao_mp3/%d_%s.mp3",(groupIndex+1), pinyin );
        try {
            AssetFileDescriptor fd = context.getAssets().openFd(path);
            // The shared player may still hold the previous sound, so it is reset before a new
            // data source is set.
            player.reset();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The descriptor can be closed once setDataSource returns. The prepare call then runs
            // synchronously on the calling thread.
            fd.close();
            player.prepare();
            player.start();
        } catch (IOException e) {
            // A missing asset or a player error is only logged, and no sound plays.
            e.printStackTrace();
        }
    }


    public void setLetters(List<PinyinLetter> letters, int groupIndex){
        rows.clear();
        this.groupIndex = groupIndex;
        List<PinyinLetter> row = null;
        // Letters are chunked in order, starting a new row at each multiple of four. For example,
        // 10 letters give rows of 4, 4 and 2. An empty list leaves no rows.
        for(int i=0 ; i <letters.size() ; i++ ){
            if(i % 4 == 0){
               row = new ArrayList<>(4);
               rows.add(row);
            }
            row.add(letters.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row holds at least one letter, so get(0) is always present; the id is the hash of
        // the row's first pinyin.
        return rows.get(position).get(0).getPinyin().hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(LayoutRes.letterCellLayout, null);
        }

        // Views are recycled, so all four slots are rewritten below; otherwise a short last row
        // would show an earlier row's texts and sounds.
        List<PinyinLetter> row = (List<PinyinLetter>)getItem(position);

        List<TextView> pinyinViews = new ArrayList<>(4);
        pinyinViews.add((TextView)convertView.findViewById(IdRes.pinyinTextView1));
        pinyinViews.add((TextView)convertView.findViewById(IdRes.pinyinTextView2));
        pinyinViews.add((TextView)convertView.findViewById(IdRes.pinyinTextView3));
        pinyinViews.add((TextView)convertView.findViewById(IdRes.pinyinTextView4));

        List<TextView> wordViews = new ArrayList<>(4);
        wordViews.add((TextView)convertView.findViewById(IdRes.wordTextView1));
        wordViews.add((TextView)convertView.findViewById(IdRes.wordTextView2));
        wordViews.add((TextView)convertView.findViewById(IdRes.wordTextView3));
        wordViews.add((TextView)convertView.findViewById(IdRes.wordTextView4));

        List<Button> buttons = new ArrayList<>(4);
        buttons.add((Button)convertView.findViewById(IdRes.soundButton1));
        buttons.add((Button)convertView.findViewById(IdRes.soundButton2));
        buttons.add((Button)convertView.findViewById(IdRes.soundButton3));
        buttons.add((Button)convertView.findViewById(IdRes.soundButton4));

        for(int i=0 ;i < 4 ; i++ ){
            TextView pinyin = pinyinViews.get(i);
            TextView word = wordViews.get(i);
            Button button = buttons.get(i);

            if(i < row.size()) {
                final PinyinLetter pinyinLetter = row.get(i);
                pinyin.setText(pinyinLetter.getPinyin());
                word.setText(pinyinLetter.getWord());
                button.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                       playPinyinSound(pinyinLetter);
                    }
                });
            }else {
                pinyin.setText("");
                word.setText("");
                // Clearing the listener keeps an empty slot's button from playing a letter from a
                // recycled row.
                button.setOnClickListener(null);
            }
        }

        return convertView;
    }


}
