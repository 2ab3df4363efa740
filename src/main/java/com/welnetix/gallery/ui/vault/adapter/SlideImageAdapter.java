/*
 * Feeds an image slider with items that pair an image path with a rotation in degrees. A holder
 * draws each pair by rotating its ImageView and loading the path with Glide, and reports taps by
 * position to ClickItemListener. rotate, deleteItem and addAll edit the same list the holders read
 * from.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnetix.gallery.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class SlideImageAdapter extends SliderViewAdapter<SlideImageAdapter.SliderAdapterVH> {
    /**
     * Each pair holds the path first and the rotation angle second. The list is edited in place,
     * so the one passed in must be mutable.
     */
    private List<Pair<String, Integer>> mSliderItems;
    private ClickItemListener mClickItemListener;

    public List<Pair<String, Integer>> getmSliderItems() {
        return mSliderItems;
    }

    public SlideImageAdapter(List<Pair<String, Integer>> mSliderItems, ClickItemListener mClickItemListener) {
        this.mSliderItems = mSliderItems;
        this.mClickItemListener = mClickItemListener;
    }

    /**
     * Removes the item at this index, which shifts later items down, then redraws. An index out of
     * range throws from List.remove.
     */
    public void deleteItem(int position) {
        this.mSliderItems.remove(position);
        this.notifyDataSetChanged();
    }

    /**
     * Clears before copying, so passing in this adapter's own list would leave it empty.
     */
    public void addAll(List<Pair<String, Integer>> sliderItems) {
        this.mSliderItems.clear();
        this.mSliderItems.addAll(sliderItems);
        this.notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slideshow_image, parent, false);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        viewHolder.binData(mSliderItems.get(position),position);
    }

    /**
     * Pair is immutable, so a new pair with 90 more degrees replaces the old one. The angle is not
     * wrapped, so four calls give 360. No notify is sent here, so the new angle shows on the next
     * bind.
     */
    public void rotate(int curentPos){
        Pair<String, Integer> pair = new Pair<>(mSliderItems.get(curentPos).first, mSliderItems.get(curentPos).second + 90);
        mSliderItems.set(curentPos,pair);
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }


    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        @BindView(R.id.im_item)
        ImageView imItem;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void binData(Pair<String,Integer> pair, int position){
            imItem.setRotation(pair.second);
            Glide.with(imItem).load(pair.first).fitCenter().into(imItem);
            // The position captured here is the one from bind time. With a null listener a tap
            // does nothing.
            itemView.setOnClickListener(view -> {
                if(mClickItemListener != null){
                    mClickItemListener.onClickItemListener(position);
                }
            });
        }
    }
    public interface ClickItemListener{
        void onClickItemListener(int position);
    }
}
