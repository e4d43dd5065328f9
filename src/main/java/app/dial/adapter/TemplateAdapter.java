/*
 * Shows template categories as a list of names and marks the row at selectedPosition. Tapping a
 * row posts that category's class id, wrapped in a ValueHolder, to the default EventBus and then
 * finishes the hosting activity. Every row is inflated from one layout. The footer placeholder
 * appears only on the last row. setTemplates and setSelectedPosition change the state and then
 * rebind every visible row through notifyDataSetChanged.
 */
package app.dial.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belranex.prilabex.model.TemplateClassData;
import com.pridalor.cloud.R;
import com.pridalor.cloud.album.App;

import androidx.annotation.NonNull;

import f.j.a.model.ValueHolder;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class TemplateAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<TemplateClassData> templates = new ArrayList<>();
    private int selectedPosition = 0;

    private SelectionListener listener;

    /**
     * Stores the caller's list reference, replacing the empty list from the field initializer. A
     * null list makes getItemCount throw a NullPointerException.
     */
    public TemplateAdapter(Activity activity, List<TemplateClassData> templates) {
        this.activity = activity;
        this.templates = templates;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final TemplateHolder templateHolder = (TemplateHolder) holder;

        templateHolder.nameText.setText(templates.get(position).getName());


        // selectedPosition starts at 0, so the first row carries the mark until
        // setSelectedPosition is called.
        if (position == selectedPosition) {
            templateHolder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            templateHolder.selectedMark.setVisibility(View.GONE);
        }


        // The click handler captures the position this row was bound with. Every later rebind
        // installs a new handler, so the id posted always matches the current list.
        templateHolder.itemWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an activity nothing is posted and the page stays open.
                if (activity != null) {
                    // 发送所选模板分类的 id，然后关闭页面
                    ValueHolder valueHolder = new ValueHolder();
                    valueHolder.setValue(templates.get(position).getClassid());
                    EventBus.getDefault().post(valueHolder);
                    activity.finish();
                }
            }
        });

        // With 5 templates only position 4 shows the footer placeholder. Every other row hides it,
        // so a recycled last-row view does not keep it visible.
        if (position == templates.size() - 1 && templateHolder.footerPlaceholder != null) {
            templateHolder.footerPlaceholder.setVisibility(View.VISIBLE);
        } else {
            templateHolder.footerPlaceholder.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 屏幕类型的判断结果目前不影响布局
        Object screenType = App.getAppMetaData(activity, "SCREEN_TYPE");
        boolean isCircle = "circle".equals(screenType);
        int layoutResId =  R.layout.item_gettemplclass;
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // but leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new TemplateHolder(view);
    }

    /**
     * 设置模板数据
     */
    public void setTemplates(List<TemplateClassData> templates) {
        this.templates = templates;

        // A full rebind is used because the new list may differ in size and order from the old
        // one.
        notifyDataSetChanged();
    }

    /**
     * 设置事件监听
     */
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }


    /**
     * 选择
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full rebind hides the mark on the old row and shows it on the new one.
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        return templates.size();
    }

    /**
     * 选择监听器
     */
    public interface SelectionListener {
        public void onItemSelected(int newPosition);

        public void onItemClick(int position);
    }

    /**
     * Looks up each row's child views once per inflated view, so binding only sets their contents.
     */
    public class TemplateHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public View footerPlaceholder;
        public ImageView selectedMark;
        public LinearLayout itemWrapper;

        public TemplateHolder(@NonNull View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.iv);
            selectedMark = (ImageView) v.findViewById(R.id.iv2);
            nameText = (TextView) v.findViewById(com.hjq.widget.R.id.name);
            itemWrapper = (LinearLayout) v.findViewById(R.id.itemWapper);
            footerPlaceholder = v.findViewById(R.id.zhanweiFoot);
        }
    }
}
