/*
 * Shows one IdiomEntity received through the arguments. The title makes every character a
 * clickable link, and labelled fields fill a list. A web search button and a share menu item sit
 * alongside, and when a TextSpeaker implementation is found, a speak button appears on the first
 * row. onCreateView must read the idiom before buildSpannedTitle and fillDetailItems, since both
 * use it. Tapping a title character opens HanziDetailFragment for that character. The speaker is
 * built lazily on first use and released in onDestroyView.
 */
package cn.valleria.discovery.dictionaries;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.typeface.IIcon;

import cn.valleria.kkcore.app.KKBaseApplication;
import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.NetworkUtil;
import cn.valleria.kkcore.app.WebFragment;
import cn.valleria.kkcore.ad.AdHelper;
import cn.valleria.kkcore.view.LinkSpan;
import com.mikepenz.iconics.IconicsDrawable;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdiomDetailFragment extends KKBaseFragment
    implements LinkSpan.OnSpanClickListener, Toolbar.OnMenuItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(ResourceLayouts.fragmentIdiomDetail, container, false);

        this.detailList = rootView.findViewById(ResourceIds.detailList);

        this.titleView = rootView.findViewById(ResourceIds.titleText);

        View searchButton = rootView.findViewById(ResourceIds.searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBaiduSearch();
            }
        });

        initToolbar(rootView, ResourceIds.toolbar);

        toolbar.setTitle("成语详情");
        toolbar.inflateMenu(MenuRes.idiomMenu);
        setupMenu(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this);

        // The idiom must be present under ARGUMENT_IDIOM_KEY, since the title and detail rows
        // below dereference it.
        this.idiom = (IdiomEntity) getArguments().getSerializable(IdiomDetailFragment.ARGUMENT_IDIOM_KEY);

        this.titleView.setText(this.buildSpannedTitle(idiom.getTitle()));
        // LinkMovementMethod is what lets taps on the title's spans reach them.
        this.titleView.setMovementMethod(LinkMovementMethod.getInstance());

        this.fillDetailItems();

        // Set after the adapter is attached, which is still in time: rows are built when the list
        // lays out, after this view is returned.
        this.speakerClass = ClassLookup.find(IdiomDetailFragment.ARGUMENT_TEXT_SPEAKER_IMPL_CLASS);

        // The cast requires the application object to be a KKBaseApplication, which supplies the
        // ad configuration.
        this.adHelper = new AdHelper(_mActivity, ((KKBaseApplication)_mActivity.getApplicationContext()).getAdConfig());
        this.adHelper.load();
        return attachToSwipeBack(rootView);
    }

    @Override
    public void onDestroyView() {

        // Stops speech in progress and drops the instance, so startSpeaking builds a fresh speaker
        // if the view is created again.
        if (this.speaker != null && this.speaker.isSpeaking()) {
            this.speaker.stop();
        }
        this.speaker = null;

        super.onDestroyView();
    }

    void openBaiduSearch() {
        String title = idiom.getTitle();
        // The title goes into the query of a web search page, opened in a WebFragment pushed onto
        // this fragment stack.
        String url = String.format("https://www.baidu.com/s?wd=%s", title);

        Bundle args = new Bundle();
        args.putString("url_key", url);
        WebFragment fragment = WebFragment.newInstance(args);
        start(fragment);
    }

    /**
     * Shows the speak button only on row 0 and only when speakerClass was found; every other row
     * hides it, which also resets recycled rows that had it visible.
     */
    private class DetailAdapter extends SimpleAdapter {

        public DetailAdapter(Context context, List<? extends Map<String, ?>> data,
                             int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);

            ImageButton imageButton = row.findViewById(ResourceIds.speakButton);

            if (position == 0 && speakerClass != null) {
                int primaryColor = ContextCompat.getColor(_mActivity, ColorRes.volumeIconColor);
                IconicsDrawable volumeIcon = new IconicsDrawable(_mActivity, "faw_volume_up");
                volumeIcon.color(primaryColor);
                volumeIcon.sizeDp(16);
                imageButton.setImageDrawable(volumeIcon);
                imageButton.setVisibility(View.VISIBLE);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startSpeaking();
                    }
                });
            } else {
                imageButton.setVisibility(View.GONE);
            }

            return row;
        }
    }

    /**
     * The speaker is constructed reflectively on the first tap through a constructor taking a
     * Context and then reused; stop() runs before every speak() call, the first one included.
     */
    private void startSpeaking() {
        if (this.speaker == null) {
            try {
                Constructor ctor = this.speakerClass.getDeclaredConstructor(Context.class);
                this.speaker = (TextSpeaker) ctor.newInstance(_mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.speaker.stop();
        this.speaker.speak(idiom.getTitle());
    }

    public static IdiomDetailFragment newInstance(Bundle args) {
        IdiomDetailFragment fragment = new IdiomDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without network nothing is built and no adapter is set on the list.
     */
    private void fillDetailItems() {
        if (!NetworkUtil.isAvailable(_mActivity)) {
            return;
        }

        this.detailItems = new ArrayList<>();

        String[] LABELS = new String[]{"拼音", "含义", "出处", "例子"};
        String[] VALUES = new String[]{
            idiom.getPronounce(),
            idiom.getMeaning(),
            idiom.getProvenance(),
            idiom.getExample(),
        };

        String value = null;
        String label = null;
        for (int i = 0; i < VALUES.length; i++){
            value = VALUES[i];
            // LABELS and VALUES are parallel by index, and a null or empty value drops its row, so
            // row 0 is the first non-empty field: with no pinyin but a meaning, the meaning row
            // gets the speak button.
            if (value == null || value.length() == 0) continue;

            label = LABELS[i];
            HashMap<String, String> item = new HashMap<>();

            item.put("key", label);
            item.put("value", value);

            this.detailItems.add(item);
        }

        DetailAdapter adapter = new DetailAdapter(_mActivity,
            this.detailItems,
            ResourceLayouts.itemIdiomDetail,
            new String[] {"key", "value"},
            new int[] { ResourceIds.keyText, ResourceIds.valueText });

        this.detailList.setAdapter(adapter);
        this.detailList.setDividerHeight(1);
    }

    private SpannableString buildSpannedTitle(String title) {

        // One LinkSpan per character, built with the index range i to i+1 and the character
        // itself.
        List<LinkSpan> spans = new ArrayList<>(title.length());
        for(int i = 0; i < title.length(); i++)
        {
            char ch = title.charAt(i);
            LinkSpan span = new LinkSpan(_mActivity, i, i + 1, ch);
            spans.add(span);
        }

        SpannableString spannedTitle = new SpannableString(title);

        for (int i = 0; i < spans.size(); i++) {
            LinkSpan span = spans.get(i);
            span.setListener(this);
            // getId() and getType() supply the span's start and end offsets; the same range also
            // gets the highlight color.
            spannedTitle.setSpan(span, span.getId(), span.getType(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, ColorRes.highlightColor)),
                span.getId(), span.getType(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannedTitle;
    }

    public IdiomEntity getIdiom()
    {
        return idiom;
    }

    @Override
    public void onSpanClick(LinkSpan span) {
        // Without network the tap is ignored; otherwise the clicked character is passed on as a
        // one-character string under the HanZi key.
        if (!NetworkUtil.isAvailable(_mActivity)) {
            return;
        }

        final Bundle args = new Bundle();
        args.putString("HanZi", span.getSymbol() + "");

        HanziDetailFragment fragment = HanziDetailFragment.newInstance(args);

        start(fragment);
    }

    /**
     * menuIds and icons are parallel arrays holding one entry, the share item, whose icon is sized
     * for the action bar and tinted with the share color.
     */
    protected void setupMenu(Menu menu) {
        int[] menuIds = new int[] {
            ResourceIds.menuShare,
        };

        IIcon[] icons = new IIcon[] {
            GoogleMaterial.Icon.gmd_share,
        };

        for(int i = 0; i < menuIds.length; i++) {
            MenuItem item = menu.findItem(menuIds[i]);

            IconicsDrawable icon = new IconicsDrawable(_mActivity, icons[i]);
            icon.actionBar();
            icon.color(ContextCompat.getColor(_mActivity, ColorRes.shareIconColor));
            item.setIcon(icon);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();

        // Returning true marks the share click as handled; any other item falls through to false.
        if (itemId == ResourceIds.menuShare) {
            shareIdiom();
            return true;
        }

        return false;
    }

    /**
     * Builds one labelled line per field that is not null; unlike fillDetailItems, an empty string
     * still yields a line holding only its label. The text goes out as plain text through the
     * system chooser under the shared subject string.
     */
    public void shareIdiom() {
        IdiomEntity idiom = getIdiom();
        if (idiom == null) {
            return;
        }

        StringBuilder message = new StringBuilder();

        if (idiom.getTitle() != null) {
            message.append("成语：");
            message.append(idiom.getTitle());
            message.append("\n");
        }

        if (idiom.getPronounce() != null) {
            message.append("拼音：");
            message.append(idiom.getPronounce());
            message.append("\n");
        }

        if (idiom.getMeaning() != null) {
            message.append("含义：");
            message.append(idiom.getMeaning());
            message.append("\n");
        }

        if (idiom.getProvenance() != null) {
            message.append("出处：");
            message.append(idiom.getProvenance());
            message.append("\n");
        }

        if (idiom.getExample() != null) {
            message.append("例子：");
            message.append(idiom.getExample());
            message.append("\n");
        }

        String shareSubject = getResources().getString(StringRes.shareSubject);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message.toString());

        startActivity(Intent.createChooser(shareIntent, shareSubject));
    }

    /**
     * Set once in onCreateView from the arguments; getIdiom returns it for shareIdiom.
     */
    private IdiomEntity idiom;
    private ListView detailList;
    private ArrayList<HashMap<String, String>> detailItems;
    private TextView titleView;
    private TextSpeaker speaker;
    private Class<?> speakerClass;
    private AdHelper adHelper;

    private static final String ARGUMENT_TEXT_SPEAKER_IMPL_CLASS = "ARGUMENT_TEXT_SPEAKER_IMPL_CLASS";
    static final String ARGUMENT_IDIOM_KEY = "ARGUMENT_IDIOM_KEY";
}
