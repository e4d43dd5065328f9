/*
 * Shows TemplateData styles in a RecyclerView, each row with a preview image with 10-pixel rounded
 * corners, the style name and a selection mark. The row always uses the item_style layout. Tapping
 * a row reports the item's name and position to the OnStyleSelectListener. Selection is read from
 * each item's isSelect, so the caller changes it and passes the list to setItems, which calls
 * notifyDataSetChanged.
 */
package app.dial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belranex.prilabex.model.dial.TemplateData;
import com.pridalor.cloud.R;

import java.util.List;

public class StyleAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * May be null. getItemCount returns 0 in that case, so binding is never reached.
     */
    private List<TemplateData> items;
    /**
     * Null until setListener is called, and taps are ignored until then.
     */
    private OnStyleSelectListener listener;

    public StyleAdapter(Context context, List<TemplateData> items) {
        this.context = context;
        this.items = items;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style, parent, false);
        return new StyleViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StyleViewHolder styleViewHolder = (StyleViewHolder) holder;
        RequestOptions options = new RequestOptions();
        // The RoundedCorners radius is in pixels.
        options=options.bitmapTransform( new RoundedCorners(10));
        // Any Glide failure here is not caught by this method.
        Glide.with(context).load(items.get(position).getPreview())
                .apply(options)
                .into(styleViewHolder.styleImage);
        styleViewHolder.nameText.setText(items.get(position).getName());
        styleViewHolder.itemWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the name at tap time from the current list at the position captured
                    // during the last bind.
                    listener.onStyleSelected(items.get(position).getName(),position);
                }
            }
        });
        // Only 1 shows the select image. Other values set it GONE, which clears marks left on
        // recycled rows.
        if (items.get(position).getIsSelect()==1) {
            styleViewHolder.selectImage.setVisibility(View.VISIBLE);
        } else {
            styleViewHolder.selectImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list by reporting zero rows.
        return items == null ? 0 : items.size();
    }

    public interface OnStyleSelectListener {
        void onStyleSelected(String name,int position);
    }

    public void setListener(OnStyleSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's four views once per inflation.
     */
    public class StyleViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public LinearLayout itemWrapper;
        public ImageView styleImage;
        public ImageView selectImage;

        public StyleViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.styleName);
            itemWrapper = itemView.findViewById(R.id.itemWapper);
            styleImage = itemView.findViewById(R.id.imageStyle);
            selectImage = itemView.findViewById(R.id.imageSelectStyle);
        }

    }
    /**
     * Rebinds every visible row through notifyDataSetChanged after the swap.
     */
    public void setItems(List<TemplateData> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
