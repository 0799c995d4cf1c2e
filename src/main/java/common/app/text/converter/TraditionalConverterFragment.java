/*
 * Screen with one input and two buttons that turn the whole input into traditional or into
 * simplified Chinese through TraditionalConverter's static methods. It keeps no converter or other
 * state between taps; each tap reads the current input and replaces the output.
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

/**
 * 繁简转换: converts the input to traditional or to simplified Chinese.
 */
public class TraditionalConverterFragment extends KKBaseFragment {

    private EditText input;
    private TextView output;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_traditional_converter, container, false);
        // initToolbar runs before toolbar is touched on the next line; toolbar is the base
        // fragment's field.
        initToolbar(view, R.id.toolbar);
        toolbar.setTitle(R.string.traditional_converter_title);

        // Looked up once here; the click handlers below read these fields.
        input = view.findViewById(R.id.traditional_input);
        output = view.findViewById(R.id.traditional_output);
        view.findViewById(R.id.traditional_to_traditional_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the text as it is at the moment of the tap; the output is overwritten
                // each time.
                output.setText(TraditionalConverter.toTraditional(input.getText().toString()));
            }
        });
        view.findViewById(R.id.traditional_to_simplified_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is already simplified is passed to the same call and returned by it.
                output.setText(TraditionalConverter.toSimplified(input.getText().toString()));
            }
        });
        // The swipe-back wrapper, not the inflated view, becomes the fragment's view.
        return attachToSwipeBack(view);
    }
}
