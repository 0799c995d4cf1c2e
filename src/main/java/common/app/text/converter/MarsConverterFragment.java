/*
 * Screen with one input and two buttons: each tap converts the whole current input, to Mars text
 * or back to simplified text, and replaces the output with the result. The converter is built from
 * the asset map each time the view is created and is used only by the two click handlers.
 */
package common.app.text.converter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.rhyme.R;

import java.io.IOException;

/**
 * 火星文转换: converts the input to Mars text or back to simplified text.
 */
public class MarsConverterFragment extends KKBaseFragment {

    private EditText input;
    private TextView output;
    private MarsConverter converter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mars_converter, container, false);
        // initToolbar runs before toolbar is touched on the next line; toolbar is the base
        // fragment's field.
        initToolbar(view, R.id.toolbar);
        toolbar.setTitle(R.string.mars_converter_title);

        try {
            // Reads and parses the whole map file on every view creation.
            converter = MarsConverter.fromAssets(getContext().getAssets());
        } catch (IOException e) {
            // A missing or unreadable map file crashes the screen rather than leaving it without a
            // converter.
            throw new IllegalStateException(e);
        }

        input = view.findViewById(R.id.mars_input);
        output = view.findViewById(R.id.mars_output);
        view.findViewById(R.id.mars_to_mars_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The output is replaced on each tap; nothing from earlier taps is kept.
                output.setText(converter.toMars(input.getText().toString()));
            }
        });
        view.findViewById(R.id.mars_to_simplified_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Characters with no entry in the map are kept, so plain text comes back
                // unchanged.
                output.setText(converter.toSimplified(input.getText().toString()));
            }
        });
        // The swipe-back wrapper, not the inflated view, becomes the fragment's view.
        return attachToSwipeBack(view);
    }
}
