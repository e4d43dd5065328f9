/*
 * Shows TemplateData styles as a rounded preview image, a name and a selection mark in a
 * RecyclerView. The "SCREEN_TYPE" metadata chooses between two row layouts. The first row shows a
 * head placeholder and the last row a foot placeholder, when the layout has those views. Tapping a
 * row sends the item's name and position to the StyleSelectListener. setItems replaces the list
 * and calls notifyDataSetChanged so every visible row rebinds.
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
import com.pridalor.cloud.album.App;

import java.util.List;

public class Style2Adapter extends RecyclerView.Adapter {

    private Context context;
    private List<TemplateData> items;
    private StyleSelectListener listener;

    public Style2Adapter(Context context, List<TemplateData> items) {
        this.context = context;
        this.items = items;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_style2;
        if("circle".equals(App.getAppMetaData(context,"SCREEN_TYPE"))){
            layoutId = R.layout.item_style2_circle;
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new Style2ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Style2ViewHolder styleViewHolder = (Style2ViewHolder) holder;
        // Null checks are needed because findViewById returns null when the inflated layout lacks
        // the placeholder id. In that case both branches skip it.
        if(position==0&&styleViewHolder.headPlaceholder!=null){
            styleViewHolder.headPlaceholder.setVisibility(View.VISIBLE);
        }else{
            if(styleViewHolder.headPlaceholder!=null){
                styleViewHolder.headPlaceholder.setVisibility(View.GONE);
            }

        }
        // With a single item, position 0 is both first and last, so both placeholders show. With 5
        // items, the foot shows only at position 4.
        if(position==items.size()-1&&styleViewHolder.footPlaceholder!=null){
            styleViewHolder.footPlaceholder.setVisibility(View.VISIBLE);
        }else{
            if(styleViewHolder.footPlaceholder!=null){
                styleViewHolder.footPlaceholder.setVisibility(View.GONE);
            }

        }
        RequestOptions options = new RequestOptions();
        // getDimension returns pixels as a float, and the int cast truncates it to the whole-pixel
        // radius that RoundedCorners takes.
        options=options.bitmapTransform( new RoundedCorners((int) context.getResources().getDimension(R.dimen.dp_40)));
        // Unlike the picture adapters, no try block surrounds this request.
        Glide.with(context).load(items.get(position).getPreview())
                .apply(options)
                .into(styleViewHolder.styleImage);
        styleViewHolder.nameText.setText(items.get(position).getName());
        styleViewHolder.itemWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The name is read from items when the tap happens, using the position
                    // captured at bind.
                    listener.onStyleSelected(items.get(position).getName(),position);
                }
            }
        });
        // Only the value 1 shows the select image. Other values hide it, which also resets
        // recycled rows.
        if (items.get(position).getIsSelect()==1) {
            styleViewHolder.selectImage.setVisibility(View.VISIBLE);
        } else {
            styleViewHolder.selectImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never indexes into it.
        return items == null ? 0 : items.size();
    }

    public interface StyleSelectListener {
        void onStyleSelected(String name,int position);
    }

    public void setListener(StyleSelectListener listener) {
        this.listener = listener;
    }

    public class Style2ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public LinearLayout itemWrapper;
        public ImageView styleImage;
        public ImageView selectImage;
        /**
         * Set to null when the chosen layout has no such view, which is why bind checks them.
         */
        public View headPlaceholder;
        public View footPlaceholder;

        public Style2ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.styleName);
            itemWrapper = itemView.findViewById(R.id.itemWapper);
            styleImage = itemView.findViewById(R.id.imageStyle);
            selectImage = itemView.findViewById(R.id.imageSelectStyle);
            headPlaceholder = itemView.findViewById(R.id.zhanweiHead);
            footPlaceholder = itemView.findViewById(R.id.zhanweiFoot);
        }

    }
    /**
     * Notifies right away, so the placeholders and marks are recomputed for the new first and last
     * positions.
     */
    public void setItems(List<TemplateData> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
