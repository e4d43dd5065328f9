/*
 * Draws ChargesKuListBean entries for an AdapterView using the same item_grade row as
 * GradeAdapter. Each getView call inflates a fresh row and does not reuse the view it is given. A
 * tap anywhere on a row passes that row's index to the GradeSelectListener.
 */
package app.dial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belranex.prilabex.model.dial.ChargesKuListBean;
import com.pridalor.cloud.R;

import java.util.List;

public class GradeListAdapter extends BaseAdapter {


    private Context context;
    private List<ChargesKuListBean> items;
    private GradeSelectListener listener;

    public GradeListAdapter(Context context, List<ChargesKuListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Calls size() with no null check, so the list must be set before the view asks for a
        // count.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The index is used as the id, so ids shift whenever items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChargesKuListBean item1 = (ChargesKuListBean) getItem(i);
        // The recycled view parameter is ignored, so every call costs one inflate.
        View v = LayoutInflater.from(context).inflate(R.layout.item_grade, viewGroup, false);
        TextView type = v.findViewById(R.id.type);
        type.setText(item1.getDesc());
        View s1 = v.findViewById(R.id.s1);
        // Only 0 shows btn_un_select, and any other value shows btn_select.
        if (item1.getIsSelect() == 0) {
            s1.setBackgroundResource(R.mipmap.btn_un_select);
        } else {
            s1.setBackgroundResource(R.mipmap.btn_select);
        }
        // The listener sits on the whole row, so a tap anywhere reports index i.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGradeSelected(i);
                }
            }
        });
        return v;
    }

    public void setItems(List<ChargesKuListBean> items) {
        // Only swaps the reference. notifyDataSetChanged must be called so the view redraws.
        this.items = items;
    }

    public interface GradeSelectListener {
        void onGradeSelected(int level);
    }

    public void setListener(GradeSelectListener listener) {
        this.listener = listener;
    }

}
