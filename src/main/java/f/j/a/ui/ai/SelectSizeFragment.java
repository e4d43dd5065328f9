/*
 * Offers three output sizes, and each click stores one fixed "width*height"-style string under the
 * "size" preference key. CreateAiFragment reads that key in onResume to update its label. A click
 * only writes the preference, so the choice shows on the other screen only when that screen
 * resumes.
 */
package f.j.a.ui.ai;

import android.view.View;
import android.widget.LinearLayout;

import com.pridalor.cloud.R;

import app.base.kit.common.ui.BaseLayoutFragment;
import app.dial.util.PrefsUtil;

public class SelectSizeFragment extends BaseLayoutFragment {
    private LinearLayout sizeOneLayout;
    private LinearLayout sizeTwoLayout;
    private LinearLayout sizeThreeLayout;

    @Override
    public int getLayoutId() {
        return R.layout.f_select_size;
    }

    @Override
    public void initView() {
        sizeOneLayout = findViewById(R.id.size1);
        sizeTwoLayout = findViewById(R.id.size2);
        sizeThreeLayout = findViewById(R.id.size3);
    }

    @Override
    public void initData() {
        sizeOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same string as CreateAiFragment's defaultSize field.
                PrefsUtil.putString(getContext(),"size","1024*1024");
            }
        });
        sizeTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A later click on another option overwrites this value, since all three write the
                // same key.
                PrefsUtil.putString(getContext(),"size","1024*1536");
            }
        });
        sizeThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsUtil.putString(getContext(),"size","1536*1024");
            }
        });
    }
}
