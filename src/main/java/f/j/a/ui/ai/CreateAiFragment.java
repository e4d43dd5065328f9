/*
 * Screen for writing an AI image prompt, with a live character counter and a size picker. The size
 * button swaps SelectSizeFragment into the createAiF container. Each time the screen resumes, it
 * reloads the saved size and style from preferences, so a choice made on the size screen shows up
 * when the user returns.
 */
package f.j.a.ui.ai;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridalor.cloud.R;

import app.base.kit.common.ui.BaseLayoutFragment;
import app.dial.util.PrefsUtil;

public class CreateAiFragment extends BaseLayoutFragment {
    private EditText inputText;

    private TextView styleText;

    /**
     * Overwritten from the "style" preference on every resume.
     */
    private int style = 0;

    private LinearLayout styleButton;
    private TextView sizeText;

    private LinearLayout sizeButton;

    private String defaultSize = "1024*1024";

    private TextView limitCount;

    @Override
    public int getLayoutId() {
        return R.layout.f_create_ai;
    }

    @Override
    public void initView() {
        inputText = findViewById(R.id.re_ed);
        limitCount = findViewById(R.id.limitCount);
        styleText = findViewById(R.id.tvStyle);
        styleButton = findViewById(R.id.selectStyle);
        sizeButton = findViewById(R.id.selectSize);
        sizeText = findViewById(R.id.tvSize);
    }

    @Override
    public void initData() {
        styleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        sizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The replaced screen stores its choice in preferences; onResume reads it back
                // when this fragment becomes active again.
                replaceFragment(R.id.createAiF,new SelectSizeFragment());
            }
        });
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length over 100; for example, seven characters show "7/100".
                // This code only displays the count and does not cap the input.
                getLimitCount(CreateAiFragment.this).setText(editable.length() + "/100");
            }
        });
    }

    /**
     * Static accessor that lets the anonymous TextWatcher read the private field.
     */
    public static TextView getLimitCount(CreateAiFragment createAiFragment) {
        return createAiFragment.limitCount;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume() and re-reads the preferences, so a size saved by
        // SelectSizeFragment appears on the label.
        loadSettings();
    }

    private void loadSettings() {
        // When the stored size is an empty string, the label keeps its current text; otherwise it
        // shows the saved value, such as "1024*1536".
        if (!"".equals(PrefsUtil.getString(getContext(),"size"))){
            sizeText.setText(PrefsUtil.getString(getContext(),"size"));
        }
        style = PrefsUtil.getInt(getContext(),"style");
    }
}
